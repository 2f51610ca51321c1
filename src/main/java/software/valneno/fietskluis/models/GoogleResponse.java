/*
 * Model of a directions response as nested routes, legs and durations, from which getTravelTime
 * takes one text duration.
 */
package software.valneno.fietskluis.models;

import java.util.ArrayList;

public class GoogleResponse {
    private ArrayList<GoogleRoute> routes;

    /**
     * Reads only the first leg of the first route. Returns null when routes is empty or the first
     * route has no legs. It expects routes, legs and duration to be non-null.
     */
    public String getTravelTime() {
        if(routes.size() > 0) {
            GoogleRoute route = routes.get(0);

            if (route.getLegs().size() > 0) {
                return route.getLegs().get(0).getDuration().getTextValue();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public class GoogleRoute {
        private ArrayList<GoogleLeg> legs;

        public ArrayList<GoogleLeg> getLegs() {
            return legs;
        }

        public class GoogleLeg {
            private GoogleDuration duration;

            public GoogleDuration getDuration() {
                return duration;
            }

            public class GoogleDuration {
                private String text;

                public String getTextValue() {
                    return text;
                }
            }
        }
    }
}
