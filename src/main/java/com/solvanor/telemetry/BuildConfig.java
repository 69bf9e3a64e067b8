package com.solvanor.telemetry;

public final class BuildConfig {
}
