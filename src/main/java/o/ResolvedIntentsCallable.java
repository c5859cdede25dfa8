/*
 * Resolves a list of intents through IntentResolver and wraps the combined results in an
 * Observable.
 */
package o;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.internal.ik;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ResolvedIntentsCallable implements Callable {
    private List intents;
    private Context context;

    @Override
    public final Object call() {
        Context context = this.context;
        List intents = this.intents;
        ik.a(context, "context");
        ik.a((Object)intents, "intents");
        List list = new ArrayList<>();
        Iterator iterator = intents.iterator();
        // Results are appended in intent order with duplicates kept. An empty intent list yields
        // one empty list.
        while (iterator.hasNext()) {
            list.addAll(IntentResolver.resolve(context, (Intent)iterator.next()));
        }
        // Observable.just emits the whole list as a single item, then completes.
        return Observable.just(list);
    }

    public ResolvedIntentsCallable(Context context, List intents) {
        this.context = context;
        this.intents = intents;
    }
}
