package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): carries the context that
 * FlowManager.init opens the databases with.
 */
public final class FlowConfig {

    final Context context;

    private FlowConfig(Context context) {
        this.context = context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
