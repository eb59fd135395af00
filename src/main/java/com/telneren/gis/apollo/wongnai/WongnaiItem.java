/*
 * Holds one restaurant row as the list adapter shows it: name, address, image URL, rating and
 * distance. It has no logic of its own; the adapter rounds the rating to half stars and divides
 * the distance by 1000 before showing it.
 */
package com.telneren.gis.apollo.wongnai;

public class WongnaiItem {
    private String address;
    private double distance;
    private String imgUrl;
    private String Name;
    private double rating;

    /**
     * Leaves the strings null and the numbers 0, so an item built this way must be filled through
     * the setters before it is bound.
     */
    public WongnaiItem(){}
    public WongnaiItem(String imgUrl, String name, String address, double rating, double distance){
        super();
        this.imgUrl = imgUrl;
        Name = name;
        this.address = address;
        this.rating = rating;
        this.distance = distance;
    }
    public String getAddress(){
        return address;
    }
    public double getDistance(){
        return distance;
    }
    public String getImgUrl(){
        return imgUrl;
    }
    public String getName(){
        return Name;
    }
    public double getRating(){
        return rating;
    }

    public void setAddress(String address){
        this.address = address;
    }
    public void setDistance(double distance){
        this.distance = distance;
    }
    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }
    public void setName(String name){
        Name = name;
    }
    public void setRating(double rating){
        this.rating = rating;
    }
}
