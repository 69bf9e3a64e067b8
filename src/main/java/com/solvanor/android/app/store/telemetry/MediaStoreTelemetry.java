/*
 * Builds media store telemetry events on top of SkypeTelemetryEvent. Every constructor chains to
 * the single-argument one, which passes the event key to the superclass. Each then adds attributes
 * with put under LogAttributeName keys, so the overload chosen decides which attributes the event
 * carries.
 */
package com.solvanor.android.app.store.telemetry;

import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.SkypeTelemetryEvent;
import com.solvanor.android.config.ecs.EcsControlKey;

public class MediaStoreTelemetry extends SkypeTelemetryEvent
{
    /**
     * Records which resource (tab or item) and which kind (thumbnail or video) the event concerns,
     * along with its id.
     */
    public MediaStoreTelemetry(EcsControlKey event, int id, Resource resource, ResourceType resourceType) {
        this(event);
        put(LogAttributeName.Id, id);
        put(LogAttributeName.Resource, resource);
        put(LogAttributeName.Resource_Type, resourceType);
    }

    public MediaStoreTelemetry(EcsControlKey event, int error) {
        this(event);
        put(LogAttributeName.Error_Code, error);
    }

    public MediaStoreTelemetry(EcsControlKey event, String tabTitle, int tabId,
                               PurchaseSource purchaseSource, String result) {
        this(event);
        put(LogAttributeName.Media_Store_Purchase_Source, purchaseSource);
        put(LogAttributeName.Title, tabTitle);
        put(LogAttributeName.Id, tabId);
        put(LogAttributeName.Result, result);
    }

    /**
     * Same as the overload above plus Error_Code; the extra int before result is what tells the
     * two overloads apart.
     */
    public MediaStoreTelemetry(EcsControlKey event, String tabTitle, int tabId, PurchaseSource purchaseSource,
                               int errorCode, String result) {
        this(event);
        put(LogAttributeName.Media_Store_Purchase_Source, purchaseSource);
        put(LogAttributeName.Title, tabTitle);
        put(LogAttributeName.Id, tabId);
        put(LogAttributeName.Error_Code, errorCode);
        put(LogAttributeName.Result, result);
    }

    public MediaStoreTelemetry(EcsControlKey event) {
        super(event);
    }

    /**
     * Takes tabId before tabTitle, the reverse of the purchase overloads, and stores the
     * OpenTabSource under the Resource_Type attribute.
     */
    public MediaStoreTelemetry(EcsControlKey event, int tabId, String tabTitle, OpenTabSource source) {
        this(event);
        put(LogAttributeName.Id, tabId);
        put(LogAttributeName.Title, tabTitle);
        put(LogAttributeName.Resource_Type, source);
    }

    public enum ResourceType {
        THUMBNAIL,
        VIDEO
    }

    public enum Resource {
        TAB,
        ITEM
    }

    public enum PurchaseSource {
        TOP_VIEW,
        DETAIL_VIEW
    }

    public enum OpenTabSource {
        TABLIST, SEARCH
    }
}
