/*
 * One article entry that Jackson fills from Title, Description, Image and Link. Image is the
 * thumbnail source and Link is the page that is copied or shared.
 */
package app.chat2;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ArticleItem {
    @JsonProperty("Title")
    public String title;
    @JsonProperty("Description")
    public String desc;
    @JsonProperty("Image")
    public String imgLink;
    @JsonProperty("Link")
    public String textLink;
}
