// Stand-in for comScore Analytics (com.comscore.PublisherConfiguration).
package com.comscore;

import java.util.Map;

public class PublisherConfiguration {
    private PublisherConfiguration() {
    }

    public static class Builder {
        /**
         * These setters drop their values, while the real builder keeps them.
         */
        public Builder publisherId(String publisherId) {
            return this;
        }

        public Builder publisherSecret(String publisherSecret) {
            return this;
        }

        public Builder applicationName(String applicationName) {
            return this;
        }

        public Builder persistentLabels(Map<String, String> labels) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration();
        }
    }
}
