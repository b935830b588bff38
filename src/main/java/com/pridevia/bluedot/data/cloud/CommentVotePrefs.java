/*
 * Keeps the user's comment votes in the app's private "prefs" SharedPreferences, one string entry
 * per comment keyed "vote_" plus the comment key. saveVote writes an entry before returning, and
 * loadVotes scans every stored entry, rebuilds a map from comment key to Direction and hands it to
 * the listener within the same call.
 */
package com.pridevia.bluedot.data.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridevia.bluedot.GeoChatApplication;
import com.pridevia.bluedot.domain.callback.CommentRequestListener;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.callback.MapListener;
import com.pridevia.bluedot.domain.entity.Comment;

import java.util.HashMap;
import java.util.Map;

public class CommentVotePrefs implements CommentRequestListener {
    @Override
    public void loadVotes(MapListener listener) {
        Map<String, Direction> mapVotes = new HashMap<>();
        Map<String, ?> storedValues =
                GeoChatApplication.getInstance().getSharedPreferences(
                        "prefs", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : storedValues.entrySet()) {
            try {
                String key = entry.getKey();
                String value = (String) entry.getValue();
                // The same file also holds other string entries, such as LocationBoundsStore's
                // bounds JSON, so only this prefix marks a vote.
                if (key.startsWith("vote_")) {
                    // For example "vote_k1" gives the comment key "k1".
                    String commentKey = key.replace("vote_", "");
                    Direction direction = Direction.parse(value);
                    mapVotes.put(commentKey, direction);
                }
            } catch (ClassCastException ignored) {
                // Entries that are not strings are not votes
            }
        }
        listener.onMap(mapVotes);
    }

    @Override
    public void saveVote(Comment comment, Direction direction) {
        SharedPreferences.Editor editor =
                GeoChatApplication.getInstance().getSharedPreferences(
                        "prefs", Context.MODE_PRIVATE).edit();
        // loadVotes reads this toString form back with Direction.parse, so the two must stay in
        // step.
        editor.putString("vote_" + comment.getKey(), direction.toString());
        editor.commit();
    }
}
