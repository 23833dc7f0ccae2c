/*
 * Produces the summary shown under one profile settings entry; the mode given at construction
 * selects which profile value, or which value computed by the owner, is reported. provideSummary
 * calls supply each time, so the summary reflects the profile as it is when drawn. Modes 6 and 7
 * turn stored values into display text, and any mode outside 0 to 9 reports the language.
 */
package unnamed;

import androidx.preference.Preference;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/** The summary of a profile screen entry, chosen by mode. */
public final class ValueSupplier implements Preference.SummaryProvider<Preference> {
    public final int mode;
    public final ProfileSettingsFragment owner;

    public ValueSupplier(ProfileSettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        // String.valueOf turns a null result from supply into the text "null" instead of throwing.
        return String.valueOf(supply());
    }

    public final Object supply() {
        switch (this.mode) {
            case 0:
                return owner.profile.getName();
            case 1:
                return owner.profile.getPortalUrl();
            case 2:
                return owner.profile.getMacAddress();
            case 3:
                return owner.profile.getSerialNumber();
            case 4:
                return owner.tvSystem();
            case 5:
                return owner.profile.getStbModel();
            case 6: {
                String vmode = owner.profile.getVideoResolution();

                // Linear search for the first option whose code equals the stored resolution; a
                // null stored resolution never matches.
                Iterator iterator = VideoModeOption.getEntries().iterator();
                VideoModeOption match = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    VideoModeOption option = (VideoModeOption) iterator.next();
                    if (option.getCode().equals(vmode)) {
                        match = option;
                        break;
                    }
                }

                String label;
                // With no matching option, or a match without a label, the summary falls back to
                // Auto.
                if (match == null || (label = match.getLabel()) == null) {
                    label = "Auto";
                }
                return label;
            }
            case 7: {
                String systemRes = owner.tvSystem();
                // The placeholder value tvsystem_res is returned untouched; any other value is
                // split and reduced to its first part.
                if (!"tvsystem_res".equals(systemRes)) {
                    Regex delimiter = new Regex("");
                    List list = delimiter.split(systemRes, 0);
                    Collection parts;
                    // Drops trailing empty parts before taking the first one.
                    trimmed: {
                        if (!list.isEmpty()) {
                            ListIterator listIterator = list.listIterator(list.size());
                            while (listIterator.hasPrevious()) {
                                if (((String) listIterator.previous()).length() != 0) {
                                    // After previous(), nextIndex() is the index of the last
                                    // non-empty part, so take keeps it and everything before it:
                                    // with three parts where the last is empty, the scan stops at
                                    // index 1 and take keeps 2.
                                    parts = CollectionsKt.take(list, listIterator.nextIndex() + 1);
                                    break trimmed;
                                }
                            }
                        }
                        // Reached when there are no parts or every part is empty, so the next step
                        // keeps the whole value.
                        parts = CollectionsKt.emptyList();
                    }
                    systemRes = parts.isEmpty() ? systemRes : ((String[]) parts.toArray(new String[0]))[0];
                }
                return systemRes;
            }
            case 8:
                return owner.profile.getVideoResolution();
            case 9: {
                // The owner's active flag is reported as the text true or false.
                return Boolean.toString(owner.isActive());
            }
            default:
                return owner.profile.getLanguage();
        }
    }
}
