/*
 * Builds the map's circles for a box. It runs ParseCommentRepository's top-level query for that
 * box and maps each comment found to a Waypoint with IntensityMapper. It then hands the list to
 * the callback, or an InvalidParamError with the Parse message when the query fails.
 */
package com.pridevia.bluedot.data.cloud;

import com.pridevia.bluedot.data.error.InvalidParamError;
import com.pridevia.bluedot.data.parse.mapper.IntensityMapper;
import com.pridevia.bluedot.domain.callback.ResultCallback2;
import com.pridevia.bluedot.domain.callback.RouteListener;
import com.pridevia.bluedot.domain.entity.Location;
import com.pridevia.bluedot.domain.entity.Waypoint;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level comments in a box, newest first, as map circles.
 */
public class IntensityRepository implements RouteListener {

    private IntensityMapper mapper;

    public IntensityRepository(IntensityMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void loadCircles(Location lowerLeft, Location upperRight, final ResultCallback2 listener) {
        // The comment list's pages use this same query, so the circles and the rows cover the same
        // comments.
        ParseCommentRepository.topLevelIn(lowerLeft, upperRight).findInBackground((objects, e) -> {
            if (e != null) {
                listener.onError(new InvalidParamError(e.getMessage()));
                return;
            }
            List<Waypoint> waypoints = new ArrayList<>();
            // The index becomes the waypoint's order, so the newest comment gets 0 and the next
            // one gets 1.
            for (int i = 0; i < objects.size(); i++) {
                waypoints.add(mapper.map(objects.get(i), i));
            }
            listener.onCircles(waypoints);
        });
    }
}
