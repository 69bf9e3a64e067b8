package com.solvanor.android.app.store.telemetry;

import com.solvanor.android.config.ecs.EcsControlKey;

/**
 * The media store's telemetry events, reported as {@link MediaStoreTelemetry}.
 */
public enum MediaStoreEvent implements EcsControlKey {
    log_media_store_tab_list_load_failed,
    log_media_store_pack_list_load_failed,
    log_media_store_tab_opened,
    log_media_store_purchase;

    @Override
    public String getName() {
        return name();
    }
}
