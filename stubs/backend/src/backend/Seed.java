// Stand-in: this replaces the app's real backend for runs and tests on this machine; all state is
// kept in memory. The seed data every fresh server starts with.
package backend;

final class Seed {
    private Seed() {
    }

    static void seed(Store s) {
        provider(s, "Fietskluis Utrecht", "Stationsplein 1, 3511 ED Utrecht", "030-1234567", "06-12345678",
                "info@fietskluis-utrecht.example", "12345678", "NL001234567B01", true,
                "Je kluis is gereserveerd. Open de kluis binnen 15 minuten.", 0.50, 2.50);
        provider(s, "Stalling Amersfoort", "Stationsplein 5, 3818 LE Amersfoort", "033-7654321", "06-87654321",
                "stalling@amersfoort.example", "87654321", "NL008765432B01", false,
                "Bedankt voor je reservering bij Stalling Amersfoort.", 0.25, 1.50);
        provider(s, "Kluizen Amsterdam", "Orlyplein 10, 1043 DP Amsterdam", "020-5550000", "06-55500000",
                "kluizen@amsterdam.example", "55500000", "NL005550000B01", true,
                "Je fietskluis in Amsterdam staat klaar.", 1.00, 5.00);

        location(s, "Utrecht Centraal", "Stationsplein", "Utrecht", 52.0894, 5.1101, "1", 4, 0);
        location(s, "Utrecht Neude", "Neude", "Utrecht", 52.0931, 5.1195, "1", 3, 1); // last safe disabled
        location(s, "Amersfoort Centraal", "Stationsplein", "Amersfoort", 52.1535, 5.3733, "2", 2, 0);
        location(s, "Amsterdam Sloterdijk", "Orlyplein", "Amsterdam", 52.3889, 4.8378, "3", 1, 0);

        reportType(s, "Kluis gaat niet open", "high");
        reportType(s, "Kluis is beschadigd", "high");
        reportType(s, "Kluis is vies", "low");
        reportType(s, "Anders", "normal");

        s.addUser("Onderhoud", "onderhoud@example.com", "onderhoud123", "maintenance");
    }

    private static void provider(Store s, String name, String address, String phone, String emergency, String email,
                                 String kvk, String btw, boolean terms, String confirmation, double perHour, double perDay) {
        Store.Provider p = new Store.Provider();
        p.id = s.nextId("provider");
        p.name = name;
        p.address = address;
        p.phone = phone;
        p.emergency_phone = emergency;
        p.email = email;
        p.kvk = kvk;
        p.btw = btw;
        p.hasTerms = terms;
        p.reservation_confirmation = confirmation;
        p.price_per_hour = perHour;
        p.max_price_per_day = perDay;
        s.providers.put(p.id, p);
    }

    private static void location(Store s, String name, String street, String city, double lat, double lng,
                                 String providerId, int safes, int disabled) {
        Store.Location l = new Store.Location();
        l.id = s.nextId("location");
        l.name = name;
        l.street = street;
        l.city = city;
        l.latitude = lat;
        l.longitude = lng;
        l.provider_id = providerId;
        s.locations.put(l.id, l);
        for (int i = 1; i <= safes; i++) {
            Store.Safe safe = new Store.Safe();
            safe.id = s.nextId("safe");
            safe.name = String.valueOf(i);
            safe.location_id = l.id;
            safe.enabled = i <= safes - disabled;
            s.safes.put(safe.id, safe);
        }
    }

    private static void reportType(Store s, String name, String priority) {
        Store.ReportType t = new Store.ReportType();
        t.id = s.nextId("report_type");
        t.name = name;
        t.priority = priority;
        s.reportTypes.put(t.id, t);
    }
}
