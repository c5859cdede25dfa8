package o;

import android.view.View;

public final class ReadClickListener implements View.OnClickListener {
    private ConfigItem config;

    public ReadClickListener(ConfigItem config) {
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        ConfigItem.clickHandler.handleClick(this.config);
    }
}
