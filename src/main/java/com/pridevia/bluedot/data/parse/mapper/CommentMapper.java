package com.pridevia.bluedot.data.parse.mapper;

import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.domain.entity.Location;
import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between a "Comment" ParseObject and the domain Comment. Parse Server keeps one
 * GeoPoint per class, so location (the searched one) is a GeoPoint and target a [latitude,
 * longitude] array. Rating and reply count are not stored on the object (ParseCommentRepository
 * counts them).
 */
public class CommentMapper {

    public Comment map(ParseObject object) {
        Comment comment = new Comment(object.getObjectId());
        comment.setLabel(object.getString("text"));
        // The author is a pointer; its name is there when the query included it.
        ParseUser author = object.getParseUser("author");
        if (author != null && author.isDataAvailable()) {
            comment.setAuthor(author.getUsername());
        }
        ParseGeoPoint location = object.getParseGeoPoint("location");
        if (location != null) {
            comment.setLocation(new Location(new LatLng(location.getLatitude(), location.getLongitude()), 0));
        }
        List<Number> target = object.getList("target");
        if (target != null) {
            comment.setTarget(new Location(new LatLng(target.get(0).doubleValue(), target.get(1).doubleValue()), 0));
        }
        ParseObject parent = object.getParseObject("parent");
        if (parent != null) {
            comment.setParent(new Comment(parent.getObjectId()));
        }
        return comment;
    }

    /**
     * A new, unsaved object; the repository adds the author and the ACL.
     */
    public ParseObject map(Comment comment) {
        ParseObject object = new ParseObject("Comment");
        object.put("text", comment.getLabel());
        if (comment.getLocation() != null) {
            object.put("location", toGeoPoint(comment.getLocation()));
        }
        if (comment.getTarget() != null) {
            LatLng target = comment.getTarget().getCenter();
            object.put("target", Arrays.asList(target.latitude, target.longitude));
        }
        if (comment.getParent() != null) {
            object.put("parent", ParseObject.createWithoutData("Comment", comment.getParent().getKey()));
        }
        return object;
    }

    public static ParseGeoPoint toGeoPoint(Location location) {
        return new ParseGeoPoint(location.getCenter().latitude, location.getCenter().longitude);
    }
}
