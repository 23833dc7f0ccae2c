package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class RemoteKeysConfig {
    public final List<RemoteKey> keys;
    public final RemoteControl remoteControl;

    @JsonCreator
    public RemoteKeysConfig(@JsonProperty(value = "rc") RemoteControl remoteControl, @JsonProperty(value = "keys") List<RemoteKey> keys) {
        Intrinsics.h(remoteControl, "remoteControl");
        Intrinsics.h(keys, "keys");
        this.remoteControl = remoteControl;
        this.keys = keys;
    }

    @JsonProperty(value = "keys")
    public final List<RemoteKey> getKeys() {
        return this.keys;
    }

    @JsonProperty(value = "rc")
    public final RemoteControl getRemoteControl() {
        return this.remoteControl;
    }
}
