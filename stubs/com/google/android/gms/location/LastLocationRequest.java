// Stand-in for Google Play services' com.google.android.gms.location.LastLocationRequest.
package com.google.android.gms.location;

/** A request for the last known fix. */
public final class LastLocationRequest {

    private int granularity = Granularity.GRANULARITY_PERMISSION_LEVEL;

    private LastLocationRequest() {
    }

    public static final class Builder {

        private final LastLocationRequest request = new LastLocationRequest();

        public Builder setGranularity(int granularity) {
            request.granularity = granularity;
            return this;
        }

        public LastLocationRequest build() {
            return request;
        }
    }
}
