/*
 * Checks that TelemetryService dispatches an event only to the providers its configuration
 * enables. The factory supplies two providers keyed by class: a plain AriaTelemetryProvider and an
 * anonymous subclass of it. Each appends the events it receives to its own list. The configuration
 * accepts only the exact AriaTelemetryProvider class, so the subclass receives nothing.
 */
package com.solvanor.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvanor.telemetry.event.TelemetryEvent;
import com.solvanor.telemetry.provider.AriaTelemetryProvider;
import com.solvanor.telemetry.provider.TelemetryProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TelemetryServiceTest {

    @Test
    public void eventReachesEnabledProvidersOnly() {
        final List<TelemetryEvent> enabled = new ArrayList<>();
        final List<TelemetryEvent> disabled = new ArrayList<>();
        final Map<Class<? extends TelemetryProvider>, TelemetryProvider> providers = new LinkedHashMap<>();
        providers.put(AriaTelemetryProvider.class, new AriaTelemetryProvider(enabled::add));
        // Empty anonymous subclass, giving it a class of its own to key the map and to be turned
        // off by.
        TelemetryProvider other = new AriaTelemetryProvider(disabled::add) { };
        providers.put(other.getClass(), other);
        TelemetryService service = new TelemetryService((Application) RuntimeEnvironment.getApplication(),
                new TelemetryProviderFactory() {
                    @Override
                    public Map<Class<? extends TelemetryProvider>, TelemetryProvider> createProviders() {
                        return providers;
                    }

                    @Override
                    public TelemetryConfiguration createConfiguration() {
                        // Exact class comparison, so the subclass does not pass.
                        return providerClass -> providerClass == AriaTelemetryProvider.class;
                    }
                });

        TelemetryEvent event = new TelemetryEvent("call");
        service.dispatch(event);

        assertEquals(Collections.singletonList(event), enabled);
        assertTrue(disabled.isEmpty());
    }
}
