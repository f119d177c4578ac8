// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.DynamicLink): builds the long link locally.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private String domainUriPrefix;
        private Uri link;
        private Uri longLink;
        private final Bundle parameters = new Bundle();

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domainUriPrefix = "https://" + domain;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters p) {
            parameters.putAll(p.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters p) {
            parameters.putAll(p.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters p) {
            parameters.putAll(p.parameters);
            return this;
        }

        /** https://DOMAIN/?link=LINK&apn=..&amv=..&ibi=..&isi=..&st=..&sd=.. (or the long link set). */
        public DynamicLink buildDynamicLink() {
            if (longLink != null) return new DynamicLink(longLink);
            if (domainUriPrefix == null) throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix().");
            Uri prefix = Uri.parse(domainUriPrefix);
            Uri.Builder b = prefix.buildUpon();
            if (TextUtils.isEmpty(prefix.getPath())) b.path("/");
            if (link != null) b.appendQueryParameter("link", link.toString());
            for (String key : parameters.keySet()) b.appendQueryParameter(key, parameters.getString(key));
            return new DynamicLink(b.build());
        }

        /**
         * No server is called, so the task is already complete, the suffix option is ignored and
         * the short link is the long link itself, where the real service returns a shortened URL.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            final Uri uri;
            try {
                uri = buildDynamicLink().getUri();
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            ShortDynamicLink shortLink = () -> uri;
            return Tasks.forResult(shortLink);
        }
    }

    public static final class AndroidParameters {
        final Bundle parameters;

        private AndroidParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String packageName) {
                parameters.putString("apn", packageName);
            }

            public Builder setMinimumVersion(int minimumVersion) {
                parameters.putString("amv", String.valueOf(minimumVersion));
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class IosParameters {
        final Bundle parameters;

        private IosParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String bundleId) {
                parameters.putString("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.putString("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Bundle parameters;

        private SocialMetaTagParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder setTitle(String title) {
                parameters.putString("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                parameters.putString("sd", description);
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}
