// Stand-in for comScore Analytics (com.comscore.Configuration): clients are accepted, nothing is sent.
package com.comscore;

public class Configuration {
    Configuration() {
    }

    public void addClient(PublisherConfiguration client) {
    }
}
