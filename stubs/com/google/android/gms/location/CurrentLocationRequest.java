// Stand-in for Google Play services' com.google.android.gms.location.CurrentLocationRequest.
package com.google.android.gms.location;

/** A request for one fix; the stand-in answers it with the platform's newest known fix. */
public final class CurrentLocationRequest {

    private long durationMillis = Long.MAX_VALUE;
    private int granularity = Granularity.GRANULARITY_PERMISSION_LEVEL;
    private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

    private CurrentLocationRequest() {
    }

    public static final class Builder {

        private final CurrentLocationRequest request = new CurrentLocationRequest();

        public Builder setDurationMillis(long durationMillis) {
            request.durationMillis = durationMillis;
            return this;
        }

        public Builder setGranularity(int granularity) {
            request.granularity = granularity;
            return this;
        }

        public Builder setPriority(int priority) {
            request.priority = priority;
            return this;
        }

        public CurrentLocationRequest build() {
            return request;
        }
    }
}
