/*
 * Turns a push message bundle into local broadcasts: each event id from the events entry is
 * rendered through TemplateRenderer and sent as the target extra of an execute-function intent.
 * Afterwards the payload entry is parsed as a JSON map, and any failure there is dropped.
 */
package o;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PushEventDispatcher extends BackgroundJob {
    private Bundle bundle;
    
    public PushEventDispatcher(Bundle bundle) {
        NotificationHelper.Holder.getInstance();
        this.bundle = bundle;
    }
    
    @Override
    public final void perform() {
        ObjectMapper om = ObjectMapperFactory.getMapper();
        
        String notice = this.bundle.getString("notification");
        
        String stringToParse = this.bundle.getString("events");
        List eventsList =  new ArrayList();
        // Events are expected as a JSON list; if parsing throws, the raw string becomes a single
        // event id, so ["a","b"] yields two broadcasts while plain text abc yields one.
        if (stringToParse != null) {
            try {
                eventsList.addAll((List)om.readValue(stringToParse, List.class));
            } catch(Exception e) {
                if (stringToParse != null) {
                    eventsList.add(stringToParse);
                }
            }
        }
    
        Iterator evIdx = eventsList.iterator();
        
        
        
        while(evIdx.hasNext()) {
            // Each element is cast to String before the try block, so a non-string element is not
            // caught by it.
            String eid = (String)evIdx.next();
            RenderValues renderValues = new RenderValues();
            try {
                Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                intent.putExtra("target", TemplateRenderer.render(eid, renderValues));
                LocalBroadcastManager.getInstance(MainApplication.context).sendBroadcast(intent);
            } catch(Exception e) {
                ;
            }
        }
        
        
        try {
            stringToParse = this.bundle.getString("payload");
            Map payload = (Map) om.readValue(stringToParse, Map.class );
            
            // The payload fields are looked up but not used further
            payload.get("flushrepl");
            payload.get("type");
            payload.get("eid");
            payload.get("pid");
        } catch(Exception e) {
            ;
        }
        
    }
}
