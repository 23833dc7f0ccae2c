/*
 * Adapts the measurement interface onto an AppMeasurementRuntime. Logging, ad exposure and
 * default-parameter calls are wrapped in task objects and handed to runtime.submit without
 * waiting. User-property queries call the runtime directly and return its answer. The id and
 * screen-name getters each submit a ResultTask and block on their own ResultFuture for a bounded
 * wait, so getters share no result state with one another.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Random;

/** Translates measurement calls into tasks submitted to the runtime. */
public final class AppMeasurementServiceAdapter implements AppMeasurementDynamite {
  public final AppMeasurementRuntime runtime;

  public AppMeasurementServiceAdapter(AppMeasurementRuntime appRuntime) {
    this.runtime = appRuntime;
  }

  @Override
  public final void logEvent(String name, Bundle params, String origin) {
    runtime.submit(new EventTask(runtime, name, origin, params, true));
  }

  @Override
  public final void logEventInternal(String name, Bundle params, String origin) {
    // The final false is the only difference from logEvent, which submits the same EventTask with
    // true.
    runtime.submit(new EventTask(runtime, name, origin, params, false));
  }

  @Override
  public final void beginAdUnitExposure(String name) {
    // The integer 0 here and 1 in endAdUnitExposure are all that tells the two ConditionalTasks
    // apart.
    runtime.submit(new ConditionalTask(runtime, name, 0));
  }

  @Override
  public final List getConditionalUserProperties(
      String origin, String filter) {
    return this.runtime.queryConditionalUserProperties(origin, filter);
  }

  @Override
  public final Map getUserProperties(
      String origin, String filter, boolean includeInternal) {
    return this.runtime.queryUserProperties(origin, filter, includeInternal);
  }

  @Override
  public final int getMaxUserProperties(String appId) {
    return this.runtime.queryMaxUserProperties(appId);
  }

  @Override
  public final String getAppInstanceId() {
    ResultFuture resultHolder = new ResultFuture();
    // The integer passed to ResultTask selects which value the task delivers into resultHolder.
    runtime.submit(new ResultTask(runtime, resultHolder, 3));
    return (String) ResultFuture.castResult(String.class, resultHolder.await(500L));
  }

  @Override
  public final String getCurrentScreenName() {
    ResultFuture resultHolder = new ResultFuture();
    runtime.submit(new ResultTask(runtime, resultHolder, 4));
    return (String) ResultFuture.castResult(String.class, resultHolder.await(500L));
  }

  @Override
  public final String getCachedAppInstanceId() {
    ResultFuture resultHolder = new ResultFuture();
    runtime.submit(new ResultTask(runtime, resultHolder, 1));
    // Waits with a bound of 50 rather than the 500 the other getters use.
    return (String) ResultFuture.castResult(String.class, resultHolder.await(50L));
  }

  @Override
  public final String getGmpAppId() {
    ResultFuture resultHolder = new ResultFuture();
    runtime.submit(new ResultTask(runtime, resultHolder, 0));
    return (String) ResultFuture.castResult(String.class, resultHolder.await(500L));
  }

  @Override
  public final long generateEventId() {
    ResultFuture resultHolder = new ResultFuture();
    runtime.submit(new ResultTask(runtime, resultHolder, 2));
    Long randomId = (Long) ResultFuture.castResult(Long.class, resultHolder.await(500L));
    // A null means no Long arrived within the wait, so an id is made locally from a Random seeded
    // with wall-clock millis XOR nanoTime, plus the runtime's bumped event counter; for example,
    // counter 4 becomes 5 and the result is the random long plus 5.
    if (randomId == null) {
      long timeNs = System.nanoTime();
      randomId = new Random(System.currentTimeMillis() ^ timeNs).nextLong();
      int nextEventId = runtime.eventCounter + 1;
      runtime.eventCounter = nextEventId;
      randomId = randomId + nextEventId;
    }
    return randomId.longValue();
  }

  @Override
  public final void endAdUnitExposure(String name) {
    runtime.submit(new ConditionalTask(runtime, name, 1));
  }

  @Override
  public final void setDefaultEventParameters(Bundle defaultParams) {
    runtime.submit(new DefaultParamsTask(runtime, defaultParams));
  }
}
