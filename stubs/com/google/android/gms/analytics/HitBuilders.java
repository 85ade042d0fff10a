/*
 * Stand-in for the Google Analytics hit builders: each builds the map of fields that the stand-in
 * Tracker logs.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

	public static class ScreenViewBuilder {

		protected final Map<String, String> hit = new HashMap<String, String>();

		public ScreenViewBuilder() {
			hit.put("&t", "screenview");
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	/**
	 * This stub's EventBuilder extends ScreenViewBuilder, unlike the library's shared HitBuilder
	 * base, so its constructor replaces the inherited screenview type.
	 */
	public static final class EventBuilder extends ScreenViewBuilder {

		public EventBuilder() {
			hit.put("&t", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("&el", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			hit.put("&ev", String.valueOf(value));
			return this;
		}
	}
}
