package com.sydato.persistence.guide;

/**
 * A map of the guide (map module): its name and the image of it in the guide's bundle, in rank order.
 */
public class GuideMap {
    private Long id;
    private String name;
    private String image;
    private Integer rank;

    public GuideMap() {
    }

    public GuideMap(Long id) {
        this.id = id;
    }

    public GuideMap(Long id, String name, String image, Integer rank) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
