/*
 * Mirrors a paged restaurant-listing JSON response as nested plain objects with getters and
 * setters and no logic. The root holds a url and a Page. The Page holds a list of Entities plus
 * paging counters. Each Entities record points to small value types such as Apps, Coordinate,
 * CoverPhoto and Statistic. Those types are all declared as siblings inside Page rather than
 * inside the type that uses them. Each field name is the key it stands for. Any value the data
 * leaves out keeps the Java default: null for objects, arrays and strings, 0 for numbers and false
 * for flags.
 */
package com.telneren.gis.apollo.wongnai.gson;

import java.util.List;

/**
 * Root of the response; both fields are null until set, so readers must check page before going
 * further.
 */
public class WongnaiGson {
    /**
     * Callers must null-check this before calling getEntities, since nothing here creates a
     * default Page.
     */
    private WongnaiGson.Page page;
    private String url;

    public WongnaiGson.Page getPage() {
        return page;
    }

    public String getUrl() {
        return url;
    }

    public void setPage(WongnaiGson.Page page) {
        this.page = page;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One page of results together with the nested value types that Entities uses; these are
     * static classes, so they can be built without a Page instance.
     */
    public static class Page{
        /**
         * Null when the key is absent, and an empty list when it is present but empty; callers
         * iterating it should handle both.
         */
        private List<WongnaiGson.Page.Entities> entities;
        /**
         * first and last are plain ints copied as given; nothing here checks that first is not
         * greater than last, or ties them to pageInformation.
         */
        private int first;
        private int last;
        private WongnaiGson.Page.PageInformation pageInformation;
        /**
         * Reads 0 when the key is absent, so a loop that stops at this count runs zero times
         * rather than failing.
         */
        private int totalNumberOfPages;

        /**
         * Returns the stored list itself, so adding to or removing from it changes this Page.
         */
        public List<WongnaiGson.Page.Entities> getEntities() {
            return entities;
        }

        public int getFirst() {
            return first;
        }

        public int getLast() {
            return last;
        }

        public WongnaiGson.Page.PageInformation getPageInformation() {
            return pageInformation;
        }

        public int getTotalNumberOfPages() {
            return totalNumberOfPages;
        }

        public void setEntities(List<WongnaiGson.Page.Entities> entities) {
            this.entities = entities;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public void setLast(int last) {
            this.last = last;
        }

        public void setPageInformation(WongnaiGson.Page.PageInformation pageInformation) {
            this.pageInformation = pageInformation;
        }

        public void setTotalNumberOfPages(int totalNumberOfPages) {
            this.totalNumberOfPages = totalNumberOfPages;
        }

        /**
         * One restaurant record. Object-valued members are null when missing, flags are false and
         * numbers are 0, so a missing value cannot be told apart from a real false or 0.
         */
        public static class Entities {
            /**
             * Kept as a plain String array here.
             */
            private String[] alcohols;
            private WongnaiGson.Page.Apps apps;

            private List<WongnaiGson.Page.Categories> categories;
            /**
             * Kept as text; nothing here parses it into a number or duration.
             */
            private String cookingWaitingTime;
            /**
             * Null when the record has no coordinate object, which callers must check before
             * reading latitude or longitude.
             */
            private WongnaiGson.Page.Coordinate coordinate;
            private WongnaiGson.Page.CoverPhoto coverPhoto;
            private boolean creditCardAccepted;
            private WongnaiGson.Page.DefaultPhoto defaultPhoto;
            private boolean delivery;
            private String displayName;
            /**
             * Copied as given, with no unit conversion or rounding in this class.
             */
            private double distance;
            private boolean foodOrder;
            private boolean goodForGroups;
            private String hint;
            /**
             * A String, so two records are compared with equals, not ==.
             */
            private String id;
            private boolean managed;
            private WongnaiGson.Page.Menu menu;
            private WongnaiGson.Page.ParkingType parkingType;
            private String phone;
            /**
             * priceRange, serviceCharge and vat are ints with no range check here.
             */
            private int priceRange;
            private WongnaiGson.Page.RmsSettings rmsSettings;
            private int serviceCharge;
            /**
             * Holds the record's rating and counts; null when absent, so guard it before calling
             * getRating.
             */
            private WongnaiGson.Page.Statistic statistic;
            private String streetAddress;
            private boolean takeReservation;
            private String url;
            private int vat;
            /**
             * Null when absent, in which case nothing here reports whether the place is open.
             */
            private WongnaiGson.Page.WorkingHoursStatus workingHoursStatus;

            /**
             * Public no-arg constructor, so an empty record can be built and then filled field by
             * field through the setters.
             */
            public Entities() { super(); }

            /**
             * Returns the stored array itself, so writing into it changes this record.
             */
            public String[] getAlcohols() {
                return alcohols;
            }

            public WongnaiGson.Page.Apps getApps() {
                return apps;
            }

            /**
             * Returns the stored list reference, not a copy.
             */
            public List<WongnaiGson.Page.Categories> getCategories() {
                return categories;
            }

            public String getCookingWaitingTime() {
                return cookingWaitingTime;
            }

            public WongnaiGson.Page.Coordinate getCoordinate() {
                return coordinate;
            }

            public WongnaiGson.Page.CoverPhoto getCoverPhoto() {
                return coverPhoto;
            }

            public WongnaiGson.Page.DefaultPhoto getDefaultPhoto() {
                return defaultPhoto;
            }

            public String getDisplayName() {
                return displayName;
            }

            public double getDistance() {
                return distance;
            }

            public String getHint() {
                return hint;
            }

            public String getId() {
                return id;
            }

            public WongnaiGson.Page.Menu getMenu() {
                return menu;
            }

            public WongnaiGson.Page.ParkingType getParkingType() {
                return parkingType;
            }

            public String getPhone() {
                return phone;
            }

            public int getPriceRange() {
                return priceRange;
            }

            public WongnaiGson.Page.RmsSettings getRmsSettings() {
                return rmsSettings;
            }

            public int getServiceCharge() {
                return serviceCharge;
            }

            public WongnaiGson.Page.Statistic getStatistic() {
                return statistic;
            }

            public String getStreetAddress() {
                return streetAddress;
            }

            public String getUrl() {
                return url;
            }

            public int getVat() {
                return vat;
            }

            public WongnaiGson.Page.WorkingHoursStatus getWorkingHoursStatus() {
                return workingHoursStatus;
            }

            public boolean isCreditCardAccepted() {
                return creditCardAccepted;
            }

            public boolean isDelivery() {
                return delivery;
            }

            public boolean isFoodOrder() {
                return foodOrder;
            }

            public boolean isGoodForGroups() {
                return goodForGroups;
            }

            public boolean isManaged() {
                return managed;
            }

            public boolean isTakeReservation() {
                return takeReservation;
            }

            /**
             * Stores the array reference passed in; later changes to that array show up here.
             */
            public void setAlcohols(String[] alcohols) {
                this.alcohols = alcohols;
            }

            public void setApps(WongnaiGson.Page.Apps apps) {
                this.apps = apps;
            }

            public void setCategories(List<WongnaiGson.Page.Categories> categories) {
                this.categories = categories;
            }

            public void setCookingWaitingTime(String cookingWaitingTime) {
                this.cookingWaitingTime = cookingWaitingTime;
            }

            public void setCoordinate(WongnaiGson.Page.Coordinate coordinate) {
                this.coordinate = coordinate;
            }

            public void setCoverPhoto(WongnaiGson.Page.CoverPhoto coverPhoto) {
                this.coverPhoto = coverPhoto;
            }

            public void setCreditCardAccepted(boolean creditCardAccepted) {
                this.creditCardAccepted = creditCardAccepted;
            }

            public void setDefaultPhoto(WongnaiGson.Page.DefaultPhoto defaultPhoto) {
                this.defaultPhoto = defaultPhoto;
            }

            public void setDelivery(boolean delivery) {
                this.delivery = delivery;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setFoodOrder(boolean foodOrder) {
                this.foodOrder = foodOrder;
            }

            public void setGoodForGroups(boolean goodForGroups) {
                this.goodForGroups = goodForGroups;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setManaged(boolean managed) {
                this.managed = managed;
            }

            public void setMenu(WongnaiGson.Page.Menu menu) {
                this.menu = menu;
            }

            public void setParkingType(WongnaiGson.Page.ParkingType parkingType) {
                this.parkingType = parkingType;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPriceRange(int priceRange) {
                this.priceRange = priceRange;
            }

            public void setRmsSettings(WongnaiGson.Page.RmsSettings rmsSettings) {
                this.rmsSettings = rmsSettings;
            }

            public void setServiceCharge(int serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public void setStatistic(WongnaiGson.Page.Statistic statistic) {
                this.statistic = statistic;
            }

            public void setStreetAddress(String streetAddress) {
                this.streetAddress = streetAddress;
            }

            public void setTakeReservation(boolean takeReservation) {
                this.takeReservation = takeReservation;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVat(int vat) {
                this.vat = vat;
            }

            public void setWorkingHoursStatus(WongnaiGson.Page.WorkingHoursStatus workingHoursStatus) {
                this.workingHoursStatus = workingHoursStatus;
            }
        }

        /**
         * Groups the per-platform links; any of the three may be null when the data omits it.
         */
        public static class Apps {
            private WongnaiGson.Page.Android android;
            private WongnaiGson.Page.Ios ios;
            private WongnaiGson.Page.Web web;

            public Apps() { super(); }

            public WongnaiGson.Page.Android getAndroid() {
                return android;
            }

            public WongnaiGson.Page.Ios getIos() {
                return ios;
            }

            public WongnaiGson.Page.Web getWeb() {
                return web;
            }

            public void setAndroid(WongnaiGson.Page.Android android) {
                this.android = android;
            }

            public void setIos(WongnaiGson.Page.Ios ios) {
                this.ios = ios;
            }

            public void setWeb(WongnaiGson.Page.Web web) {
                this.web = web;
            }
        }

        /**
         * Store and url are kept as raw strings, with no format check.
         */
        public static class Android {
            private String store;
            private String url;

            public Android(){ super(); }

            public String getStore() {
                return store;
            }

            public String getUrl() {
                return url;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Same shape as Android, but a separate type, so the two cannot be assigned to each other.
         */
        public static class Ios {
            private String store;
            private String url;

            public Ios() { super(); }

            public String getStore() {
                return store;
            }

            public String getUrl() {
                return url;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Holds only a url, which is null when absent.
         */
        public static class Web {
            private String url;

            public Web() { super(); }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One category of a record, with a numeric id, a String key and a display name.
         */
        public static class Categories {
            private int id;
            private String key;
            private String name;

            public Categories() { super(); }

            public int getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() { return name; }

            public void setId(int id) { this.id = id; }

            public void setKey(String key) { this.key = key; }

            public void setName(String name) { this.name = name; }
        }

        /**
         * Latitude and longitude read 0.0 when absent, which is itself a valid position, so a
         * missing value looks the same as a point at 0, 0.
         */
        public static class Coordinate {
            private double latitude;
            private double longitude;

            public Coordinate(){ super(); }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * Offers several URLs for the same photo as separate strings; nothing here picks one or
         * falls back when a size is null.
         */
        public static class CoverPhoto {
            private String description;
            private String largePhotoUrl;
            private String largeUrl;
            private String smallUrl;
            private String thumbnailUrl;
            /**
             * Null when the photo has no time data.
             */
            private WongnaiGson.Page.UploadedTime uploadedTime;

            public CoverPhoto(){ super(); }

            public String getDescription() {
                return description;
            }

            public String getLargePhotoUrl() {
                return largePhotoUrl;
            }

            public String getLargeUrl() {
                return largeUrl;
            }

            public String getSmallUrl() {
                return smallUrl;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public WongnaiGson.Page.UploadedTime getUploadedTime() {
                return uploadedTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLargePhotoUrl(String largePhotoUrl) {
                this.largePhotoUrl = largePhotoUrl;
            }

            public void setLargeUrl(String largeUrl) {
                this.largeUrl = largeUrl;
            }

            public void setSmallUrl(String smallUrl) {
                this.smallUrl = smallUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public void setUploadedTime(WongnaiGson.Page.UploadedTime uploadedTime) {
                this.uploadedTime = uploadedTime;
            }
        }

        /**
         * Keeps a timestamp as three strings, none parsed here; it has no explicit constructor and
         * uses the implicit no-arg one.
         */
        public static class UploadedTime {
            private String full;
            private String iso;
            private String timePassed;

            public String getFull() {
                return full;
            }

            public String getIso() {
                return iso;
            }

            public String getTimePassed() {
                return timePassed;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public void setIso(String iso) {
                this.iso = iso;
            }

            public void setTimePassed(String timePassed) {
                this.timePassed = timePassed;
            }
        }

        /**
         * Same fields as CoverPhoto but a distinct type, so values must be copied field by field
         * to move between the two.
         */
        public static class DefaultPhoto {
            private String description;
            private String largePhotoUrl;
            private String largeUrl;
            private String smallUrl;
            private String thumbnailUrl;
            private WongnaiGson.Page.UploadedTime uploadedTime;

            public DefaultPhoto(){ super(); }

            public String getDescription() {
                return description;
            }

            public String getLargePhotoUrl() {
                return largePhotoUrl;
            }

            public String getLargeUrl() {
                return largeUrl;
            }

            public String getSmallUrl() {
                return smallUrl;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public WongnaiGson.Page.UploadedTime getUploadedTime() {
                return uploadedTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLargePhotoUrl(String largePhotoUrl) {
                this.largePhotoUrl = largePhotoUrl;
            }

            public void setLargeUrl(String largeUrl) {
                this.largeUrl = largeUrl;
            }

            public void setSmallUrl(String smallUrl) {
                this.smallUrl = smallUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public void setUploadedTime(WongnaiGson.Page.UploadedTime uploadedTime) {
                this.uploadedTime = uploadedTime;
            }
        }

        /**
         * Wraps only the menu photo data, which is null when absent.
         */
        public static class Menu {
            private WongnaiGson.Page.Photos photos;

            public Menu(){ super(); }

            public WongnaiGson.Page.Photos getPhotos() {
                return photos;
            }

            public void setPhotos(WongnaiGson.Page.Photos photos) {
                this.photos = photos;
            }
        }

        /**
         * A url plus its update time; either may be null.
         */
        public static class Photos {
            private WongnaiGson.Page.UpdatedTime updatedTime;
            private String url;

            public Photos() { super(); }

            public WongnaiGson.Page.UpdatedTime getUpdatedTime() {
                return updatedTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUpdatedTime(WongnaiGson.Page.UpdatedTime updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Same three string fields as UploadedTime, but a separate type used by Photos.
         */
        public static class UpdatedTime {
            private String full;
            private String iso;
            private String timePassed;

            public UpdatedTime() { super(); }

            public String getFull() {
                return full;
            }

            public String getIso() {
                return iso;
            }

            public String getTimePassed() {
                return timePassed;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public void setIso(String iso) {
                this.iso = iso;
            }

            public void setTimePassed(String timePassed) {
                this.timePassed = timePassed;
            }
        }

        /**
         * Here key is an int, while Categories.key is a String, so the two keys cannot be compared
         * directly.
         */
        public static class ParkingType {
            private int key;
            private String name;

            public ParkingType() { super(); }

            public int getKey() { return key; }

            public String getName() {
                return name;
            }

            public void setKey(int key) { this.key = key; }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Three flags that all read false when the object or a key is absent.
         */
        public static class RmsSettings {
            private boolean acceptLinePay;
            private boolean acceptingOrder;
            private boolean temporaryClosed;

            public RmsSettings(){ super(); }

            public boolean isAcceptLinePay() {
                return acceptLinePay;
            }

            public boolean isAcceptingOrder() { return acceptingOrder; }

            public boolean isTemporaryClosed() { return temporaryClosed; }

            public void setAcceptLinePay(boolean acceptLinePay) {
                this.acceptLinePay = acceptLinePay;
            }

            public void setAcceptingOrder(boolean acceptingOrder) { this.acceptingOrder = acceptingOrder; }

            public void setTemporaryClosed(boolean temporaryClosed) { this.temporaryClosed = temporaryClosed; }
        }

        /**
         * Counts are ints and rating is a double; each reads 0 when absent.
         */
        public static class Statistic {
            private int numberOfFavourites;
            private int numberOfPhotos;
            private int numberOfReviews;
            /**
             * Not bounded or rounded here; the rounding to half stars and the five-star cap happen
             * where the rating is drawn.
             */
            private double rating;

            public Statistic(){ super(); }

            public int getNumberOfFavourites() {
                return numberOfFavourites;
            }

            public int getNumberOfPhotos() {
                return numberOfPhotos;
            }

            public int getNumberOfReviews() {
                return numberOfReviews;
            }

            public double getRating() {
                return rating;
            }

            public void setNumberOfFavourites(int numberOfFavourites) { this.numberOfFavourites = numberOfFavourites; }

            public void setNumberOfPhotos(int numberOfPhotos) { this.numberOfPhotos = numberOfPhotos; }

            public void setNumberOfReviews(int numberOfReviews) { this.numberOfReviews = numberOfReviews; }

            public void setRating(double rating) { this.rating = rating; }
        }

        /**
         * open reads false when absent, so a missing status looks the same as closed; message is
         * null then.
         */
        public static class WorkingHoursStatus {
            private String message;
            private boolean open;

            public WorkingHoursStatus() { super(); }

            public String getMessage() {
                return message;
            }

            public boolean isOpen() {
                return open;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }
        }

        /**
         * Wraps a String array that starts empty, so getList returns a zero-length array instead
         * of null until setList is called.
         */
        public static class Alcohols {
            private String[] list = new String[0];

            public Alcohols() { super(); }

            public String[] getList() {
                return list;
            }

            /**
             * Stores the reference as given; passing null makes getList return null.
             */
            public void setList(String[] list) {
                this.list = list;
            }
        }

        /**
         * The page number and page size are only stored; no offset or page count is computed from
         * them here.
         */
        public static class PageInformation {
            private int number;
            private int size;

            public PageInformation() { super(); }

            public int getNumber() {
                return number;
            }

            public int getSize() {
                return size;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSize(int size) {
                this.size = size;
            }
        }
    }
}
