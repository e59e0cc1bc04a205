/*
 * Builds analytics metrics fluently and can send one at once. Builder.create starts a Metric, the
 * setters fill in its type, identifier and metadata, and track wraps the built metric in a
 * one-element list for UtilitiesService.syncMetric.
 */
package me.welretor.analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import me.welretor.api.model.v2.services.UtilitiesService;

/**
 * One analytics record: its type (3 view, 5 user action, 6 checkpoint, 10 impression), its
 * identifier and its metadata.
 */
public class Metric {

    private int metricType;
    private String identifier;
    /**
     * LinkedHashMap keeps metadata in the order keys were added; adding a key a second time
     * replaces its value but keeps its place.
     */
    private Map<String, Object> metadata = new LinkedHashMap<>();

    public static class Builder {

        private final Metric mMetric = new Metric();

        public static Builder create() {
            return new Builder();
        }

        public Builder setMetricType(int metricType) {
            mMetric.metricType = metricType;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            mMetric.identifier = identifier;
            return this;
        }

        public Builder addMetadata(String key, Object value) {
            mMetric.metadata.put(key, value);
            return this;
        }

        /**
         * Returns the same Metric that the builder keeps changing, so builder calls made after
         * build still alter it.
         */
        public Metric build() {
            return mMetric;
        }

        /** Sends the metric to the API at once. */
        public void track() {
            new UtilitiesService().syncMetric(Collections.singletonList(build()));
        }
    }
}
