/*
 * Jackson model for a remote-control setup: JSON property "rc" binds to remoteControl and "keys"
 * to the key list. The getters write the same property names, so a config serializes back to the
 * shape it was read from.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteKeysConfig {
    public final List<RemoteControlKeyEntity> keys;
    public final RemoteControlEntity remoteControl;

    @JsonCreator
    public RemoteKeysConfig(@JsonProperty(value = "rc") RemoteControlEntity remoteControl, @JsonProperty(value = "keys") List<RemoteControlKeyEntity> keys) {
        // A missing or null "rc" or "keys" throws here, so an instance never holds null fields.
        Intrinsics.checkNotNullParameter(remoteControl, "remoteControl");
        Intrinsics.checkNotNullParameter(keys, "keys");
        this.remoteControl = remoteControl;
        this.keys = keys;
    }

    @JsonProperty(value = "keys")
    public final List<RemoteControlKeyEntity> getKeys() {
        return this.keys;
    }

    @JsonProperty(value = "rc")
    public final RemoteControlEntity getRemoteControl() {
        return this.remoteControl;
    }
}
