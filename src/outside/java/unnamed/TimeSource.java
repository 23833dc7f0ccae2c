/*
 * Time queries on an indexed source: start time, time for a given value, duration and index.
 */
package unnamed;

public interface TimeSource extends PositionIndex {

    long getStartTime();

    long getTimeAt(long time);

    long getDuration();

    int getIndex();
}
