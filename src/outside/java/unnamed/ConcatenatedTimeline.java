/*
 * Joins a list of child timelines into one timeline by numbering their windows and periods
 * consecutively. The constructor records, per child, how many windows and periods come before it,
 * plus a map from child uid to position. Each lookup searches those offset arrays for the owning
 * child, delegates with a local index and shifts the answer back, wrapping uids as Pair(childUid,
 * innerUid). Moving between windows crosses child boundaries through nextChild and previousChild,
 * which follow natural order or the ShuffleIndex permutation and pass over empty children.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedTimeline extends MediaTimeline {
  public static final int BASE_INDEX = 0;

  public final MediaTimeline[] timelines;
  public final Object[] uids;
  public final HashMap childIndexByUid;
  /**
   * windowOffsets[i] and periodOffsets[i] count the windows and periods in all children before i;
   * children with 2, 0 and 3 windows give windowOffsets {0, 2, 2} and windowCount 5.
   */
  public final int[] windowOffsets;
  public final int[] periodOffsets;
  public final int windowCount;
  public final int periodCount;
  /**
   * shuffled lists child positions in shuffled order, and indexInShuffled gives each child's place
   * in that list, as nextChild and previousChild read them.
   */
  public final ShuffleIndex shuffleOrder;
  public final int childCount;

  public ConcatenatedTimeline(List list, ShuffleIndex order) {
    // Each list element must be a MediaSourceEntry; its timeline and uid land at the same position
    // in the two arrays.
    this(timelinesOf(list), uidsOf(list), order);
  }

  public ConcatenatedTimeline(
      MediaTimeline[] timelines,
      Object[] objArr,
      ShuffleIndex order) {
    this.shuffleOrder = order;
    this.childCount = order.shuffled.length;
    this.timelines = timelines;
    int count = timelines.length;
    this.periodOffsets = new int[count];
    this.windowOffsets = new int[count];
    this.uids = objArr;
    this.childIndexByUid = new HashMap<>();
    int windowOffset = 0;
    int periodOffset = 0;
    int i2 = 0;
    for (int i3 = 0; i3 < timelines.length; i3++) {
      MediaTimeline timeline = timelines[i3];
      this.timelines[i3] = timeline;
      // Offsets are written before this child's counts are added, so each holds the running total
      // of the earlier children only.
      this.windowOffsets[i3] = windowOffset;
      this.periodOffsets[i3] = periodOffset;
      windowOffset += timeline.windowCount();
      periodOffset += this.timelines[i3].periodCount();
      // A repeated uid replaces the earlier mapping, so uid lookups resolve to the last child
      // carrying it.
      this.childIndexByUid.put(objArr[i3], Integer.valueOf(i2));
      i2++;
    }
    this.windowCount = windowOffset;
    this.periodCount = periodOffset;
  }

  private static MediaTimeline[] timelinesOf(List list) {
    MediaTimeline[] timelines = new MediaTimeline[list.size()];
    Iterator it = list.iterator();
    int i2 = 0;
    while (it.hasNext()) {
      timelines[i2] = ((MediaSourceEntry) it.next()).getTimeline();
      i2++;
    }
    return timelines;
  }

  private static Object[] uidsOf(List list) {
    Object[] uids = new Object[list.size()];
    Iterator it = list.iterator();
    int i2 = 0;
    while (it.hasNext()) {
      uids[i2] = ((MediaSourceEntry) it.next()).getUid();
      i2++;
    }
    return uids;
  }

  @Override
  public final int windowCount() {
    return this.windowCount;
  }

  @Override
  public final TimelineWindow fillWindow(int i2,
      TimelineWindow window,
      long j2) {
    // Finds the child owning global window i2 and delegates with the local index: with offsets {0,
    // 2, 2} and i2 = 3 that is child 2, local window 3 - 2 = 1, past the empty child 1.
    int timelineIndex = MediaUtil.binarySearchFloor(this.windowOffsets, i2 + 1, false, false);
    int i3 = this.windowOffsets[timelineIndex];
    int i4 = this.periodOffsets[timelineIndex];
    this.timelines[timelineIndex].fillWindow(i2 - i3, window, j2);
    Object[] objArr = this.uids;
    Object obj = window.uid;
    // Window uids become Pair(childUid, innerUid), except a child window whose uid is SINGLE_UID,
    // which takes the child uid alone.
    if (!TimelineWindow.SINGLE_UID.equals(obj)) {
      obj = Pair.create(objArr[timelineIndex], obj);
    } else {
      obj = objArr[timelineIndex];
    }
    window.uid = obj;
    window.firstPeriodIndex += i4;
    window.lastPeriodIndex += i4;
    return window;
  }

  @Override
  public final int periodCount() {
    return this.periodCount;
  }

  @Override
  public final kd7 fillPeriod(int i2,
      kd7 period,
      boolean z) {
    int timelineIndex = MediaUtil.binarySearchFloor(this.periodOffsets, i2 + 1, false, false);
    int i3 = this.windowOffsets[timelineIndex];
    int i4 = this.periodOffsets[timelineIndex];
    this.timelines[timelineIndex].fillPeriod(i2 - i4, period, z);
    // Field c is shifted by the child's window offset, the same translation fillWindow applies to
    // window indexes.
    period.c += i3;
    // Only when z is set is the uid wrapped as Pair(childUid, periodUid); the getClass call throws
    // NullPointerException if the child left b null.
    if (z) {
      Object obj = this.uids[timelineIndex];
      Object obj2 = period.b;
      obj2.getClass();
      obj = Pair.create(obj, obj2);
      period.b = obj;
    }
    return period;
  }

  @Override
  public final int periodIndexOf(Object obj) {
    // Accepts only the Pair form built by periodUidAt and fillPeriod; a non-Pair, an unknown child
    // uid or a period uid the child rejects all give -1.
    if (!(obj instanceof Pair)) {
      return -1;
    }
    Pair pair = (Pair) obj;
    Object obj2 = pair.first;
    Object obj3 = pair.second;
    Integer num = (Integer) this.childIndexByUid.get(obj2);
    if (num == null) {
      num = -1;
    }
    int intValue = num.intValue();
    if (intValue == -1) {
      return -1;
    }
    int e2 = this.timelines[intValue].periodIndexOf(obj3);
    if (e2 == -1) {
      return -1;
    }
    // For example, child 1 with period offset 4 and local period 2 gives global period 6.
    return this.periodOffsets[intValue] + e2;
  }

  @Override
  public final Object periodUidAt(int i2) {
    int[] iArr = this.periodOffsets;
    int timelineIndex = MediaUtil.binarySearchFloor(iArr, i2 + 1, false, false);
    int i3 = iArr[timelineIndex];
    return Pair.create(this.uids[timelineIndex], this.timelines[timelineIndex].periodUidAt(i2 - i3));
  }

  @Override
  public final int nextWindowIndex(int i2,
      int i3,
      boolean z) {
    int timelineIndex = MediaUtil.binarySearchFloor(this.windowOffsets, i2 + 1, false, false);
    int i4 = this.windowOffsets[timelineIndex];
    MediaTimeline[] timelineArr = this.timelines;
    MediaTimeline timeline = timelineArr[timelineIndex];
    // Repeat mode 2 is handled across children here, so the child gets mode 0
    int h2 = timeline.nextWindowIndex(i2 - i4, i3 == 2 ? 0 : i3, z);
    if (h2 != -1) {
      return i4 + h2;
    }
    // At the child's last window, walks to later children in the chosen order, passing over empty
    // ones; running out wraps to the first window only in repeat mode 2, otherwise gives -1.
    int nextChildIndex = nextChild(timelineIndex, z);
    while (true) {
      if (nextChildIndex == -1 || !timelineArr[nextChildIndex].isEmptyTimeline()) {
        break;
      }
      nextChildIndex = nextChild(nextChildIndex, z);
    }
    if (nextChildIndex == -1) {
      return i3 == 2 ? firstWindowIndex(z) : -1;
    } else {
      return this.windowOffsets[nextChildIndex] + timelineArr[nextChildIndex].firstWindowIndex(z);
    }
  }

  @Override
  public final int previousWindowIndex(int i2) {
    int timelineIndex = MediaUtil.binarySearchFloor(this.windowOffsets, i2 + 1, false, false);
    int i3 = this.windowOffsets[timelineIndex];
    MediaTimeline[] timelineArr = this.timelines;
    MediaTimeline timeline = timelineArr[timelineIndex];
    int i4 = i2 - i3;
    int i7 = timeline.previousWindowIndex(i4);
    if (i7 != -1) {
      return i3 + i7;
    }
    // Backward steps use natural order only, with no repeat or shuffle handling, and land on the
    // last window of the nearest earlier non-empty child.
    int r = previousChild(timelineIndex, false);
    while (r != -1 && timelineArr[r].isEmptyTimeline()) {
      r = previousChild(r, false);
    }
    if (r == -1) {
      return -1;
    } else {
      return this.windowOffsets[r] + timelineArr[r].lastWindowIndex(false);
    }
  }

  @Override
  public final kd7 fillPeriodByUid(Object uid,
      kd7 period) {
    Pair pairUid = (Pair) uid;
    Object childUid = pairUid.first;
    Object periodUid = pairUid.second;
    Integer index = (Integer) this.childIndexByUid.get(childUid);
    if (index == null) {
      index = -1;
    }
    int timelineIndex = (int) index;
    int windowOffset = windowOffsets[timelineIndex];
    timelines[timelineIndex].fillPeriodByUid(periodUid, period);
    period.c += windowOffset;
    // The caller's full Pair uid is stored back, replacing the inner period uid the child wrote.
    period.b = uid;
    return period;
  }

  // Index of the child after the given one, in shuffled or natural order, or -1
  public final int nextChild(int i2,
      boolean z) {
    // In shuffled mode the neighbour is the entry of shuffled just after this child's own place;
    // otherwise it is i2 + 1 while that stays below childCount.
    if (z) {
      int next = shuffleOrder.indexInShuffled[i2] + 1;
      ShuffleIndex order = shuffleOrder;
      if (next < order.shuffled.length) {
        return order.shuffled[order.indexInShuffled[i2] + 1];
      }
      return -1;
    } else if (i2 < childCount - 1) {
      return i2 + 1;
    } else {
      return -1;
    }
  }

  // Index of the child before the given one, in shuffled or natural order, or -1
  public final int previousChild(int i2,
      boolean z) {
    if (z) {
      int previous = shuffleOrder.indexInShuffled[i2] - 1;
      if (previous >= 0) {
        return shuffleOrder.shuffled[previous];
      }
      return -1;
    } else if (i2 > 0) {
      return i2 - 1;
    } else {
      return -1;
    }
  }

  @Override
  public final int lastWindowIndex(boolean z) {
    int i2 = this.childCount;
    if (i2 == 0) {
      return -1;
    }
    int i3;
    if (z) {
      ShuffleIndex order = shuffleOrder;
      if (order.shuffled.length > 0) {
        i3 = order.shuffled[order.shuffled.length - 1];
      } else {
        i3 = -1;
      }
    } else {
      i3 = i2 - 1;
    }
    // Starting from the last child in the chosen order, steps back over empty children; gives -1
    // when every child on the way is empty.
    while (this.timelines[i3].isEmptyTimeline()) {
      i3 = previousChild(i3, z);
      if (i3 == -1) {
        return -1;
      }
    }
    return this.timelines[i3].lastWindowIndex(z) + this.windowOffsets[i3];
  }

  @Override
  public final int firstWindowIndex(boolean z) {
    if (this.childCount == 0) {
      return -1;
    }
    int firstWindowIndexInChild = 0;
    if (z) {
      ShuffleIndex order = shuffleOrder;
      if (order.shuffled.length > 0) {
        firstWindowIndexInChild = order.shuffled[0];
      } else {
        firstWindowIndexInChild = -1;
      }
    }
    // Same scan forward from the first child in order; children with 0, 0 and 2 windows in natural
    // order give child 2's first window plus its offset 0.
    while (this.timelines[firstWindowIndexInChild].isEmptyTimeline()) {
      firstWindowIndexInChild = nextChild(firstWindowIndexInChild, z);
      if (firstWindowIndexInChild == -1) {
        return -1;
      }
    }
    return this.windowOffsets[firstWindowIndexInChild] + this.timelines[firstWindowIndexInChild].firstWindowIndex(z);
  }
}
