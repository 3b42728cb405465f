/*
 * Sends a batch of stat events to the API as one JSON array string, choosing the endpoint from the
 * platform name and from whether the user is authorized.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;
import analytics.logging.StatSink;
import app.events2.EventSource;
import app.superapp.api.AppServices;
import com.google.gson.JsonArray;

import java.util.List;

public final class AnalyticsEventSender implements StatSink {
   @Override
   public boolean send(List<com.google.gson.l_2> events, EventSource platform) {
      Intrinsics.checkNotNullParameter(events, "events");
      Intrinsics.checkNotNullParameter(platform, "platform");
      // Events are added in list order; an empty list still yields the payload "[]", which is
      // still sent.
      JsonArray jsonArray = new JsonArray();
      for (com.google.gson.l_2 event : events) {
         jsonArray.add(event);
      }
      String jsonPayload = jsonArray.toString();
      Intrinsics.checkNotNullExpressionValue(jsonPayload, "JsonArray().apply {\n    \u2026t) }\n        }.toString()");
      // Names are matched exactly and case-sensitively: "SAK" and "VK" each have an authorized and
      // an anonymous endpoint, and any other name sends nothing and returns false.
      if(Intrinsics.areEqual(platform.getName(), "SAK")) {
         return (Boolean)(AppServices.getAuth().isAuthorized()?AppServices.getApi().getStat().sendSakEvents(jsonPayload):AppServices.getApi().getStat().sendSakEventsAnonymous(jsonPayload))
            .e();
      } else if(Intrinsics.areEqual(platform.getName(), "VK")) {
         return (Boolean)(AppServices.getAuth().isAuthorized()?AppServices.getApi().getStat().sendVkEvents(jsonPayload):AppServices.getApi().getStat().sendVkEventsAnonymous(jsonPayload))
            .e();
      } else {
         return false;
      }
   }
}
