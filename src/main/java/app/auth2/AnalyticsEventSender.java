package app.auth2;

import analytics.logging.StatSink;
import app.events2.EventSource;
import app.superapp.api.AppServices;
import com.google.gson.JsonArray;

import java.util.List;

/**
 * Serializes stat events into one JSON array and routes it by platform name; any name other than
 * "SAK" or "VK" sends nothing and returns false.
 */
public final class AnalyticsEventSender implements StatSink {
   @Override
   public boolean send(List<com.google.gson.l_2> events, EventSource platform) {
      d20.h_2.f(events, "events");
      d20.h_2.f(platform, "platform");
      JsonArray jsonArray = new JsonArray();
      for (com.google.gson.l_2 event : events) {
         jsonArray.add(event);
      }
      String jsonPayload = jsonArray.toString();
      d20.h_2.e(jsonPayload, "JsonArray().apply {\n    \u2026t) }\n        }.toString()");
      // Authorized users go through the regular endpoint, others through the anonymous one.
      if(d20.h_2.b(platform.getName(), "SAK")) {
         return (Boolean)(AppServices.getAuth().isAuthorized()?AppServices.getApi().getStat().sendSakEvents(jsonPayload):AppServices.getApi().getStat().sendSakEventsAnonymous(jsonPayload))
            .e();
      } else if(d20.h_2.b(platform.getName(), "VK")) {
         return (Boolean)(AppServices.getAuth().isAuthorized()?AppServices.getApi().getStat().sendVkEvents(jsonPayload):AppServices.getApi().getStat().sendVkEventsAnonymous(jsonPayload))
            .e();
      } else {
         return false;
      }
   }
}
