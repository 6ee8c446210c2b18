package com.norveto.cloudp.Bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A participant as the polling message to the video-call page carries it: who it is and whether
 * the participant's hand is raised.
 */
public class PollingParticipant implements BaseBean {
    private String uuid;
    private String display_name;
    private String role;
    private boolean handup;

    /**
     * handup starts false; call determineHandup before toJSON.
     */
    public PollingParticipant(Participant participant) {
        this.uuid = participant.getUuid();
        this.display_name = participant.getDisplay_name();
        this.role = participant.getRole();
    }

    /**
     * Marks the hand raised when the uuid is among the raised hands.
     */
    public void determineHandup(List<String> handUuids) {
        // A null list, or a participant without a uuid, counts as not raised.
        handup = handUuids != null && uuid != null && handUuids.contains(uuid);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("uuid", uuid);
        object.put("display_name", display_name);
        object.put("role", role);
        // Written as a JSON boolean, unlike Participant's "YES"/"NO" strings.
        object.put("handup", handup);
        return object;
    }
}
