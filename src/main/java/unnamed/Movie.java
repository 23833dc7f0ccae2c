/*
 * Holds one movie record decoded from JSON by Gson. Each private final field is bound to a JSON
 * key through @SerializedName. Gson first runs the no-argument constructor for the defaults, then
 * writes each key it finds into its field by reflection. Other classes can read only id, name, pic
 * and screenshotUri, through getters; every other field is read only by equals, hashCode and
 * toString. Those three methods walk all 67 fields in one declaration order, so two records are
 * equal only when their whole content matches, not just their id. Most values stay as String,
 * seven are Integer, and series is a list of untyped objects.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The class is final, so no subclass can widen equality and the instanceof test in equals matches
 * exactly this type. Every field is final and private, so once Gson has filled an instance nothing
 * in this class changes it.
 */
public final class Movie {
    /**
     * Gson matches on the annotation string, not on the Java field name, so renaming a field is
     * harmless but editing a string changes which JSON key is read. The id is a boxed Integer, so
     * a record without an "id" key keeps null here, not 0.
     */
    @SerializedName("id")
    private final Integer id;
    @SerializedName("owner")
    private final String owner;
    @SerializedName("name")
    private final String name;
    @SerializedName("old_name")
    private final String oldName;
    /**
     * The JSON key o_name feeds originalName and the next key, fname, feeds fileTitle, while
     * toString labels them oName and fname, so log output and field names differ for these two.
     */
    @SerializedName("o_name")
    private final String originalName;
    @SerializedName("fname")
    private final String fileTitle;
    @SerializedName("description")
    private final String description;
    @SerializedName("pic")
    private final String pic;
    /**
     * Kept as text: a JSON number 10 arrives as "10" and 10.50 arrives as "10.50", because Gson's
     * String adapter returns the number literal as written. Callers must parse it themselves
     * before doing any arithmetic.
     */
    @SerializedName("cost")
    private final String cost;
    @SerializedName("time")
    private final String time;
    @SerializedName("file")
    private final String file;
    @SerializedName("path")
    private final String path;
    @SerializedName("protocol")
    private final String protocol;
    @SerializedName("rtsp_url")
    private final String rtspUrl;
    @SerializedName("censored")
    private final String censored;
    /**
     * An Integer field accepts a JSON number or a numeric string such as "1"; a non-numeric string
     * makes Gson throw JsonSyntaxException, which fails the parse of the whole record.
     */
    @SerializedName("hd")
    private final Integer hd;
    /**
     * With Gson's default settings, elements of a List of Object come back as String for JSON
     * strings, Double for JSON numbers and maps for JSON objects, so a JSON [3] is stored as
     * [3.0]. Equality and hashing of this list then depend on those Double values.
     */
    @SerializedName("series")
    private final List<Object> series;
    @SerializedName("volume_correction")
    private final String volumeCorrection;
    @SerializedName("category_id")
    private final String categoryId;
    @SerializedName("genre_id")
    private final String genreId;
    @SerializedName("genre_id_1")
    private final String genreId1;
    @SerializedName("genre_id_2")
    private final String genreId2;
    @SerializedName("genre_id_3")
    private final String genreId3;
    @SerializedName("genre_id_4")
    private final String genreId4;
    @SerializedName("cat_genre_id_1")
    private final String catGenreId1;
    @SerializedName("cat_genre_id_2")
    private final String catGenreId2;
    @SerializedName("cat_genre_id_3")
    private final String catGenreId3;
    @SerializedName("cat_genre_id_4")
    private final String catGenreId4;
    @SerializedName("director")
    private final String director;
    @SerializedName("actors")
    private final String actors;
    /**
     * Because year is a String, the JSON literals 2010 and 2010.0 become "2010" and "2010.0", and
     * equals treats them as different values.
     */
    @SerializedName("year")
    private final String year;
    @SerializedName("accessed")
    private final String accessed;
    @SerializedName("status")
    private final String status;
    @SerializedName("disable_for_hd_devices")
    private final String disableForHdDevices;
    @SerializedName("added")
    private final String added;
    @SerializedName("count")
    private final String count;
    @SerializedName("count_first_0_5")
    private final String countFirst05;
    @SerializedName("count_second_0_5")
    private final String countSecond05;
    @SerializedName("vote_sound_good")
    private final String voteSoundGood;
    @SerializedName("vote_sound_bad")
    private final String voteSoundBad;
    @SerializedName("vote_video_good")
    private final String voteVideoGood;
    @SerializedName("vote_video_bad")
    private final String voteVideoBad;
    @SerializedName("rate")
    private final String rate;
    @SerializedName("last_rate_update")
    private final String lastRateUpdate;
    @SerializedName("last_played")
    private final String lastPlayed;
    @SerializedName("for_sd_stb")
    private final String forSdStb;
    @SerializedName("kinopoisk_id")
    private final String kinopoiskId;
    /**
     * Rating values and counts are plain strings as well, so "7.5" and "7.50" are unequal here and
     * any numeric ordering has to parse them first.
     */
    @SerializedName("rating_kinopoisk")
    private final String ratingKinopoisk;
    @SerializedName("rating_count_kinopoisk")
    private final String ratingCountKinopoisk;
    @SerializedName("rating_imdb")
    private final String ratingImdb;
    @SerializedName("rating_count_imdb")
    private final String ratingCountImdb;
    @SerializedName("rating_last_update")
    private final String ratingLastUpdate;
    @SerializedName("age")
    private final String age;
    @SerializedName("rating_mpaa")
    private final String ratingMpaa;
    /**
     * This flag is a String while lowQuality below is an Integer, so a JSON 1 becomes the text "1"
     * here but the number 1 there.
     */
    @SerializedName("high_quality")
    private final String highQuality;
    @SerializedName("comments")
    private final String comments;
    @SerializedName("low_quality")
    private final Integer lowQuality;
    @SerializedName("country")
    private final String country;
    @SerializedName("screenshots")
    private final String screenshots;
    /**
     * These four flags are Integer, so a missing key leaves null and a caller unboxing them to int
     * would throw NullPointerException.
     */
    @SerializedName("sd")
    private final Integer sd;
    @SerializedName("lock")
    private final Integer lock;
    @SerializedName("fav")
    private final Integer fav;
    @SerializedName("for_rent")
    private final Integer forRent;
    /**
     * One of only four fields exposed through a getter; its text is returned exactly as received,
     * with no resolving against any base address.
     */
    @SerializedName("screenshot_uri")
    private final String screenshotUri;
    @SerializedName("genres_str")
    private final String genresStr;
    @SerializedName("cmd")
    private final String cmd;
    /**
     * The last field in all three generated methods; any new field must be added to equals,
     * hashCode and toString in the same position, or equal records could hash differently or print
     * incompletely.
     */
    @SerializedName("week_and_more")
    private final String weekAndMore;

    // Значения по умолчанию: все поля null, series — пустой список; реальные данные приходят при десериализации
    public Movie() {
        // For every field except series, a key missing from the JSON and a key set to JSON null
        // both end as null, so the object cannot tell the two cases apart.
        this.id = null;
        this.owner = null;
        this.name = null;
        this.oldName = null;
        this.originalName = null;
        this.fileTitle = null;
        this.description = null;
        this.pic = null;
        this.cost = null;
        this.time = null;
        this.file = null;
        this.path = null;
        this.protocol = null;
        this.rtspUrl = null;
        this.censored = null;
        this.hd = null;
        // The only non-null default. An absent "series" key leaves the empty list here; an explicit
        // JSON null replaces it with null.
        this.series = new ArrayList<Object>();
        this.volumeCorrection = null;
        this.categoryId = null;
        this.genreId = null;
        this.genreId1 = null;
        this.genreId2 = null;
        this.genreId3 = null;
        this.genreId4 = null;
        this.catGenreId1 = null;
        this.catGenreId2 = null;
        this.catGenreId3 = null;
        this.catGenreId4 = null;
        this.director = null;
        this.actors = null;
        this.year = null;
        this.accessed = null;
        this.status = null;
        this.disableForHdDevices = null;
        this.added = null;
        this.count = null;
        this.countFirst05 = null;
        this.countSecond05 = null;
        this.voteSoundGood = null;
        this.voteSoundBad = null;
        this.voteVideoGood = null;
        this.voteVideoBad = null;
        this.rate = null;
        this.lastRateUpdate = null;
        this.lastPlayed = null;
        this.forSdStb = null;
        this.kinopoiskId = null;
        this.ratingKinopoisk = null;
        this.ratingCountKinopoisk = null;
        this.ratingImdb = null;
        this.ratingCountImdb = null;
        this.ratingLastUpdate = null;
        this.age = null;
        this.ratingMpaa = null;
        this.highQuality = null;
        this.comments = null;
        this.lowQuality = null;
        this.country = null;
        this.screenshots = null;
        this.sd = null;
        this.lock = null;
        this.fav = null;
        this.forRent = null;
        this.screenshotUri = null;
        this.genresStr = null;
        this.cmd = null;
        // Built by hand, a Movie is therefore an empty record: 66 nulls and one empty list.
        this.weekAndMore = null;
    }

    /**
     * Returns the boxed value, so null is possible; unboxing it into an int throws
     * NullPointerException.
     */
    public final Integer getId() {
        return id;
    }

    /**
     * Null for a record whose JSON had no "name" key.
     */
    public final String getName() {
        return name;
    }

    /**
     * Returned as received from the JSON; no URL building or validation happens here.
     */
    public final String getPic() {
        return pic;
    }

    public final String getScreenshotUri() {
        return screenshotUri;
    }

    /**
     * Compares all 67 fields one by one and returns false at the first mismatch, so two records
     * with the same id but, say, different lastPlayed text are unequal and sit apart in a HashSet.
     */
    @Override
    public final boolean equals(Object o) {
        // Same reference shortcut; skips the 67 comparisons when an instance is compared with
        // itself.
        if (this == o)
            return true;
        // instanceof is false for null, so equals(null) returns false without dereferencing
        // anything.
        if (!(o instanceof Movie))
            return false;
        final Movie movie = (Movie) o;
        // Intrinsics.areEqual is null-safe: two nulls count as equal, one null against a value
        // counts as unequal, otherwise it calls equals. Integers compare by value and Strings
        // compare case-sensitively, character by character.
        if (!Intrinsics.areEqual(id, movie.id))
            return false;
        if (!Intrinsics.areEqual(owner, movie.owner))
            return false;
        if (!Intrinsics.areEqual(name, movie.name))
            return false;
        if (!Intrinsics.areEqual(oldName, movie.oldName))
            return false;
        if (!Intrinsics.areEqual(originalName, movie.originalName))
            return false;
        if (!Intrinsics.areEqual(fileTitle, movie.fileTitle))
            return false;
        if (!Intrinsics.areEqual(description, movie.description))
            return false;
        if (!Intrinsics.areEqual(pic, movie.pic))
            return false;
        if (!Intrinsics.areEqual(cost, movie.cost))
            return false;
        if (!Intrinsics.areEqual(time, movie.time))
            return false;
        if (!Intrinsics.areEqual(file, movie.file))
            return false;
        if (!Intrinsics.areEqual(path, movie.path))
            return false;
        if (!Intrinsics.areEqual(protocol, movie.protocol))
            return false;
        if (!Intrinsics.areEqual(rtspUrl, movie.rtspUrl))
            return false;
        if (!Intrinsics.areEqual(censored, movie.censored))
            return false;
        if (!Intrinsics.areEqual(hd, movie.hd))
            return false;
        // List.equals is order-sensitive and compares elements pairwise, so [1.0, 2.0] and [2.0,
        // 1.0] differ, and a null list never equals an empty one.
        if (!Intrinsics.areEqual(series, movie.series))
            return false;
        if (!Intrinsics.areEqual(volumeCorrection, movie.volumeCorrection))
            return false;
        if (!Intrinsics.areEqual(categoryId, movie.categoryId))
            return false;
        if (!Intrinsics.areEqual(genreId, movie.genreId))
            return false;
        if (!Intrinsics.areEqual(genreId1, movie.genreId1))
            return false;
        if (!Intrinsics.areEqual(genreId2, movie.genreId2))
            return false;
        if (!Intrinsics.areEqual(genreId3, movie.genreId3))
            return false;
        if (!Intrinsics.areEqual(genreId4, movie.genreId4))
            return false;
        if (!Intrinsics.areEqual(catGenreId1, movie.catGenreId1))
            return false;
        if (!Intrinsics.areEqual(catGenreId2, movie.catGenreId2))
            return false;
        if (!Intrinsics.areEqual(catGenreId3, movie.catGenreId3))
            return false;
        if (!Intrinsics.areEqual(catGenreId4, movie.catGenreId4))
            return false;
        if (!Intrinsics.areEqual(director, movie.director))
            return false;
        if (!Intrinsics.areEqual(actors, movie.actors))
            return false;
        if (!Intrinsics.areEqual(year, movie.year))
            return false;
        if (!Intrinsics.areEqual(accessed, movie.accessed))
            return false;
        if (!Intrinsics.areEqual(status, movie.status))
            return false;
        if (!Intrinsics.areEqual(disableForHdDevices, movie.disableForHdDevices))
            return false;
        if (!Intrinsics.areEqual(added, movie.added))
            return false;
        if (!Intrinsics.areEqual(count, movie.count))
            return false;
        if (!Intrinsics.areEqual(countFirst05, movie.countFirst05))
            return false;
        if (!Intrinsics.areEqual(countSecond05, movie.countSecond05))
            return false;
        if (!Intrinsics.areEqual(voteSoundGood, movie.voteSoundGood))
            return false;
        if (!Intrinsics.areEqual(voteSoundBad, movie.voteSoundBad))
            return false;
        if (!Intrinsics.areEqual(voteVideoGood, movie.voteVideoGood))
            return false;
        if (!Intrinsics.areEqual(voteVideoBad, movie.voteVideoBad))
            return false;
        if (!Intrinsics.areEqual(rate, movie.rate))
            return false;
        if (!Intrinsics.areEqual(lastRateUpdate, movie.lastRateUpdate))
            return false;
        if (!Intrinsics.areEqual(lastPlayed, movie.lastPlayed))
            return false;
        if (!Intrinsics.areEqual(forSdStb, movie.forSdStb))
            return false;
        if (!Intrinsics.areEqual(kinopoiskId, movie.kinopoiskId))
            return false;
        if (!Intrinsics.areEqual(ratingKinopoisk, movie.ratingKinopoisk))
            return false;
        if (!Intrinsics.areEqual(ratingCountKinopoisk, movie.ratingCountKinopoisk))
            return false;
        if (!Intrinsics.areEqual(ratingImdb, movie.ratingImdb))
            return false;
        if (!Intrinsics.areEqual(ratingCountImdb, movie.ratingCountImdb))
            return false;
        if (!Intrinsics.areEqual(ratingLastUpdate, movie.ratingLastUpdate))
            return false;
        if (!Intrinsics.areEqual(age, movie.age))
            return false;
        if (!Intrinsics.areEqual(ratingMpaa, movie.ratingMpaa))
            return false;
        if (!Intrinsics.areEqual(highQuality, movie.highQuality))
            return false;
        if (!Intrinsics.areEqual(comments, movie.comments))
            return false;
        if (!Intrinsics.areEqual(lowQuality, movie.lowQuality))
            return false;
        if (!Intrinsics.areEqual(country, movie.country))
            return false;
        if (!Intrinsics.areEqual(screenshots, movie.screenshots))
            return false;
        if (!Intrinsics.areEqual(sd, movie.sd))
            return false;
        if (!Intrinsics.areEqual(lock, movie.lock))
            return false;
        if (!Intrinsics.areEqual(fav, movie.fav))
            return false;
        if (!Intrinsics.areEqual(forRent, movie.forRent))
            return false;
        if (!Intrinsics.areEqual(screenshotUri, movie.screenshotUri))
            return false;
        if (!Intrinsics.areEqual(genresStr, movie.genresStr))
            return false;
        if (!Intrinsics.areEqual(cmd, movie.cmd))
            return false;
        if (!Intrinsics.areEqual(weekAndMore, movie.weekAndMore))
            return false;
        // Reached only when every one of the 67 pairs matched.
        return true;
    }

    /**
     * Uses the same 67 fields as equals, with null counted as 0, so records that equals accepts
     * always produce the same hash.
     */
    @Override
    public final int hashCode() {
        // Worked start: with id 5 the result is 5; a null owner then gives 31 * 5 + 0 = 155, and
        // each later field multiplies by 31 again before adding its own hash.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (owner == null ? 0 : owner.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (oldName == null ? 0 : oldName.hashCode());
        result = 31 * result + (originalName == null ? 0 : originalName.hashCode());
        result = 31 * result + (fileTitle == null ? 0 : fileTitle.hashCode());
        result = 31 * result + (description == null ? 0 : description.hashCode());
        result = 31 * result + (pic == null ? 0 : pic.hashCode());
        result = 31 * result + (cost == null ? 0 : cost.hashCode());
        result = 31 * result + (time == null ? 0 : time.hashCode());
        result = 31 * result + (file == null ? 0 : file.hashCode());
        result = 31 * result + (path == null ? 0 : path.hashCode());
        result = 31 * result + (protocol == null ? 0 : protocol.hashCode());
        result = 31 * result + (rtspUrl == null ? 0 : rtspUrl.hashCode());
        result = 31 * result + (censored == null ? 0 : censored.hashCode());
        result = 31 * result + (hd == null ? 0 : hd.hashCode());
        // An empty list contributes 1 here, not 0; a JSON null leaves series null, which counts as 0.
        result = 31 * result + (series == null ? 0 : series.hashCode());
        // The multiplications overflow and wrap silently in int arithmetic, so hashes can be
        // negative. For a default-built Movie every term is 0 except the series term of 1, giving
        // 31 raised to the 50th power, wrapped into an int, because 50 more fields follow series.
        result = 31 * result + (volumeCorrection == null ? 0 : volumeCorrection.hashCode());
        result = 31 * result + (categoryId == null ? 0 : categoryId.hashCode());
        result = 31 * result + (genreId == null ? 0 : genreId.hashCode());
        result = 31 * result + (genreId1 == null ? 0 : genreId1.hashCode());
        result = 31 * result + (genreId2 == null ? 0 : genreId2.hashCode());
        result = 31 * result + (genreId3 == null ? 0 : genreId3.hashCode());
        result = 31 * result + (genreId4 == null ? 0 : genreId4.hashCode());
        result = 31 * result + (catGenreId1 == null ? 0 : catGenreId1.hashCode());
        result = 31 * result + (catGenreId2 == null ? 0 : catGenreId2.hashCode());
        result = 31 * result + (catGenreId3 == null ? 0 : catGenreId3.hashCode());
        result = 31 * result + (catGenreId4 == null ? 0 : catGenreId4.hashCode());
        result = 31 * result + (director == null ? 0 : director.hashCode());
        result = 31 * result + (actors == null ? 0 : actors.hashCode());
        result = 31 * result + (year == null ? 0 : year.hashCode());
        result = 31 * result + (accessed == null ? 0 : accessed.hashCode());
        result = 31 * result + (status == null ? 0 : status.hashCode());
        result = 31 * result + (disableForHdDevices == null ? 0 : disableForHdDevices.hashCode());
        result = 31 * result + (added == null ? 0 : added.hashCode());
        result = 31 * result + (count == null ? 0 : count.hashCode());
        result = 31 * result + (countFirst05 == null ? 0 : countFirst05.hashCode());
        result = 31 * result + (countSecond05 == null ? 0 : countSecond05.hashCode());
        result = 31 * result + (voteSoundGood == null ? 0 : voteSoundGood.hashCode());
        result = 31 * result + (voteSoundBad == null ? 0 : voteSoundBad.hashCode());
        result = 31 * result + (voteVideoGood == null ? 0 : voteVideoGood.hashCode());
        result = 31 * result + (voteVideoBad == null ? 0 : voteVideoBad.hashCode());
        result = 31 * result + (rate == null ? 0 : rate.hashCode());
        result = 31 * result + (lastRateUpdate == null ? 0 : lastRateUpdate.hashCode());
        result = 31 * result + (lastPlayed == null ? 0 : lastPlayed.hashCode());
        result = 31 * result + (forSdStb == null ? 0 : forSdStb.hashCode());
        result = 31 * result + (kinopoiskId == null ? 0 : kinopoiskId.hashCode());
        result = 31 * result + (ratingKinopoisk == null ? 0 : ratingKinopoisk.hashCode());
        result = 31 * result + (ratingCountKinopoisk == null ? 0 : ratingCountKinopoisk.hashCode());
        result = 31 * result + (ratingImdb == null ? 0 : ratingImdb.hashCode());
        result = 31 * result + (ratingCountImdb == null ? 0 : ratingCountImdb.hashCode());
        result = 31 * result + (ratingLastUpdate == null ? 0 : ratingLastUpdate.hashCode());
        result = 31 * result + (age == null ? 0 : age.hashCode());
        result = 31 * result + (ratingMpaa == null ? 0 : ratingMpaa.hashCode());
        result = 31 * result + (highQuality == null ? 0 : highQuality.hashCode());
        result = 31 * result + (comments == null ? 0 : comments.hashCode());
        result = 31 * result + (lowQuality == null ? 0 : lowQuality.hashCode());
        result = 31 * result + (country == null ? 0 : country.hashCode());
        result = 31 * result + (screenshots == null ? 0 : screenshots.hashCode());
        result = 31 * result + (sd == null ? 0 : sd.hashCode());
        result = 31 * result + (lock == null ? 0 : lock.hashCode());
        result = 31 * result + (fav == null ? 0 : fav.hashCode());
        result = 31 * result + (forRent == null ? 0 : forRent.hashCode());
        result = 31 * result + (screenshotUri == null ? 0 : screenshotUri.hashCode());
        result = 31 * result + (genresStr == null ? 0 : genresStr.hashCode());
        result = 31 * result + (cmd == null ? 0 : cmd.hashCode());
        result = 31 * result + (weekAndMore == null ? 0 : weekAndMore.hashCode());
        // The value depends on field order, so reordering these lines changes every hash even
        // though equality is unaffected.
        return result;
    }

    /**
     * Produces "Movie(" followed by comma-separated label=value pairs for all 67 fields and a
     * closing parenthesis.
     */
    @Override
    public final String toString() {
        // Copies fields into locals of the same names; since the fields are final, the output
        // matches reading them directly.
        final Integer id = this.id;
        final String owner = this.owner;
        final String name = this.name;
        final String oldName = this.oldName;
        final String originalName = this.originalName;
        final String fileTitle = this.fileTitle;
        final String description = this.description;
        final String pic = this.pic;
        final String cost = this.cost;
        final String time = this.time;
        final String file = this.file;
        final String path = this.path;
        final String protocol = this.protocol;
        final String rtspUrl = this.rtspUrl;
        final String censored = this.censored;
        final Integer hd = this.hd;
        final List<Object> series = this.series;
        final String volumeCorrection = this.volumeCorrection;
        final String categoryId = this.categoryId;
        final String genreId = this.genreId;
        final String genreId1 = this.genreId1;
        final String genreId2 = this.genreId2;
        final String genreId3 = this.genreId3;
        final String genreId4 = this.genreId4;
        final String catGenreId1 = this.catGenreId1;
        final String catGenreId2 = this.catGenreId2;
        final String catGenreId3 = this.catGenreId3;
        final String catGenreId4 = this.catGenreId4;
        final String director = this.director;
        final String actors = this.actors;
        final String year = this.year;
        final String accessed = this.accessed;
        final String status = this.status;
        final String disableForHdDevices = this.disableForHdDevices;
        final String added = this.added;
        final String count = this.count;
        final String countFirst05 = this.countFirst05;
        final String countSecond05 = this.countSecond05;
        final String voteSoundGood = this.voteSoundGood;
        final String voteSoundBad = this.voteSoundBad;
        final String voteVideoGood = this.voteVideoGood;
        final String voteVideoBad = this.voteVideoBad;
        final String rate = this.rate;
        final String lastRateUpdate = this.lastRateUpdate;
        final String lastPlayed = this.lastPlayed;
        final String forSdStb = this.forSdStb;
        final String kinopoiskId = this.kinopoiskId;
        final String ratingKinopoisk = this.ratingKinopoisk;
        final String ratingCountKinopoisk = this.ratingCountKinopoisk;
        final String ratingImdb = this.ratingImdb;
        final String ratingCountImdb = this.ratingCountImdb;
        final String ratingLastUpdate = this.ratingLastUpdate;
        final String age = this.age;
        final String ratingMpaa = this.ratingMpaa;
        final String highQuality = this.highQuality;
        final String comments = this.comments;
        final Integer lowQuality = this.lowQuality;
        final String country = this.country;
        final String screenshots = this.screenshots;
        final Integer sd = this.sd;
        final Integer lock = this.lock;
        final Integer fav = this.fav;
        final Integer forRent = this.forRent;
        final String screenshotUri = this.screenshotUri;
        final String genresStr = this.genresStr;
        final String cmd = this.cmd;
        final String weekAndMore = this.weekAndMore;
        // Null values are appended as the text "null", so a default-built record prints
        // "Movie(id=null, owner=null, ..." with series shown as "[]".
        StringBuilder builder = new StringBuilder("Movie(id=");
        builder.append(id);
        builder.append(", owner=");
        builder.append(owner);
        builder.append(", name=");
        builder.append(name);
        builder.append(", oldName=");
        builder.append(oldName);
        // Labels here are not all the Java field names: originalName prints as oName and fileTitle
        // as fname, so searches in logs must use these labels.
        builder.append(", oName=");
        builder.append(originalName);
        builder.append(", fname=");
        builder.append(fileTitle);
        builder.append(", description=");
        builder.append(description);
        builder.append(", pic=");
        builder.append(pic);
        builder.append(", cost=");
        builder.append(cost);
        builder.append(", time=");
        builder.append(time);
        builder.append(", file=");
        builder.append(file);
        builder.append(", path=");
        builder.append(path);
        builder.append(", protocol=");
        builder.append(protocol);
        builder.append(", rtspUrl=");
        builder.append(rtspUrl);
        builder.append(", censored=");
        builder.append(censored);
        builder.append(", hd=");
        builder.append(hd);
        builder.append(", series=");
        // Printed through the list's own toString, so a JSON [3] shows as "[3.0]" under Gson's
        // default number handling.
        builder.append(series);
        builder.append(", volumeCorrection=");
        builder.append(volumeCorrection);
        builder.append(", categoryId=");
        builder.append(categoryId);
        builder.append(", genreId=");
        builder.append(genreId);
        builder.append(", genreId1=");
        builder.append(genreId1);
        builder.append(", genreId2=");
        builder.append(genreId2);
        builder.append(", genreId3=");
        builder.append(genreId3);
        builder.append(", genreId4=");
        builder.append(genreId4);
        builder.append(", catGenreId1=");
        builder.append(catGenreId1);
        builder.append(", catGenreId2=");
        builder.append(catGenreId2);
        builder.append(", catGenreId3=");
        builder.append(catGenreId3);
        builder.append(", catGenreId4=");
        builder.append(catGenreId4);
        builder.append(", director=");
        builder.append(director);
        builder.append(", actors=");
        builder.append(actors);
        builder.append(", year=");
        builder.append(year);
        builder.append(", accessed=");
        builder.append(accessed);
        builder.append(", status=");
        builder.append(status);
        builder.append(", disableForHdDevices=");
        builder.append(disableForHdDevices);
        builder.append(", added=");
        builder.append(added);
        builder.append(", count=");
        builder.append(count);
        builder.append(", countFirst05=");
        builder.append(countFirst05);
        builder.append(", countSecond05=");
        builder.append(countSecond05);
        builder.append(", voteSoundGood=");
        builder.append(voteSoundGood);
        builder.append(", voteSoundBad=");
        builder.append(voteSoundBad);
        builder.append(", voteVideoGood=");
        builder.append(voteVideoGood);
        builder.append(", voteVideoBad=");
        builder.append(voteVideoBad);
        builder.append(", rate=");
        builder.append(rate);
        builder.append(", lastRateUpdate=");
        builder.append(lastRateUpdate);
        builder.append(", lastPlayed=");
        builder.append(lastPlayed);
        builder.append(", forSdStb=");
        builder.append(forSdStb);
        builder.append(", kinopoiskId=");
        builder.append(kinopoiskId);
        builder.append(", ratingKinopoisk=");
        builder.append(ratingKinopoisk);
        builder.append(", ratingCountKinopoisk=");
        builder.append(ratingCountKinopoisk);
        builder.append(", ratingImdb=");
        builder.append(ratingImdb);
        builder.append(", ratingCountImdb=");
        builder.append(ratingCountImdb);
        builder.append(", ratingLastUpdate=");
        builder.append(ratingLastUpdate);
        builder.append(", age=");
        builder.append(age);
        builder.append(", ratingMpaa=");
        builder.append(ratingMpaa);
        builder.append(", highQuality=");
        builder.append(highQuality);
        builder.append(", comments=");
        builder.append(comments);
        builder.append(", lowQuality=");
        builder.append(lowQuality);
        builder.append(", country=");
        builder.append(country);
        builder.append(", screenshots=");
        builder.append(screenshots);
        builder.append(", sd=");
        builder.append(sd);
        builder.append(", lock=");
        builder.append(lock);
        builder.append(", fav=");
        builder.append(fav);
        builder.append(", forRent=");
        builder.append(forRent);
        builder.append(", screenshotUri=");
        builder.append(screenshotUri);
        builder.append(", genresStr=");
        builder.append(genresStr);
        builder.append(", cmd=");
        builder.append(cmd);
        builder.append(", weekAndMore=");
        builder.append(weekAndMore);
        // Closes the pair list; with no separator after weekAndMore, the output ends as
        // "weekAndMore=...)".
        builder.append(")");
        // Builds a fresh string on each call; nothing is cached, so the cost grows with the length
        // of text fields such as description.
        return builder.toString();
    }
}
