package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ValueSupplier implements ValueProvider {
    public final int mode;
    public final ProfileView owner;

    public ValueSupplier(ProfileView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object supply() {
        switch (this.mode) {
            case 0:
                return owner.profile.getName();
            case 1:
                return owner.profile.getUrl();
            case 2:
                return owner.profile.getAddress();
            case 3:
                return owner.profile.getSerial();
            case 4:
                return owner.profile.getTvSystem();
            case 5:
                return owner.profile.getModel();
            case 6: {
                String vmode = owner.profile.getVideoMode();
                Intrinsics.h(vmode, "vmode");
                LogHolder.INSTANCE.getClass();

                Iterator iterator = ((ReadOnlyList) VideoModeOption.getEntries()).iterator();
                VideoModeOption match = null;
                while (true) {
                    ReadOnlyListIterator entries = (ReadOnlyListIterator) iterator;
                    if (!entries.hasNext()) {
                        break;
                    }

                    VideoModeOption option = (VideoModeOption) entries.next();
                    if (Intrinsics.areEqual(option.getCode(), vmode)) {
                        match = option;
                        break;
                    }
                }

                String label;
                if (match == null || (label = match.getLabel()) == null) {
                    label = "Auto";
                }
                LogHolder.INSTANCE.getClass();
                return label;
            }
            case 7: {
                String systemRes = owner.profile.getTvSystem();
                if (!"tvsystem_res".equals(systemRes)) {
                    Delimiter delimiter = new Delimiter("");
                    List list = delimiter.split(systemRes);
                    Collection parts;
                    // Drops trailing empty parts before taking the first one.
                    trimmed: {
                        if (!list.isEmpty()) {
                            ListIterator listIterator = list.listIterator(list.size());
                            while (listIterator.hasPrevious()) {
                                if (((String) listIterator.previous()).length() != 0) {
                                    parts = ListUtils.takeThrough(listIterator, 1, list);
                                    break trimmed;
                                }
                            }
                        }
                        parts = EmptyList.INSTANCE;
                    }
                    systemRes = ((String[]) parts.toArray(new String[0]))[0];
                }
                return systemRes;
            }
            case 8:
                return owner.profile.getVideoMode();
            case 9: {
                String str = Boolean.toString(owner.profile.isActive());
                Intrinsics.g(str, "toString(...)");
                return str;
            }
            default:
                return owner.profile.getLocale();
        }
    }
}
