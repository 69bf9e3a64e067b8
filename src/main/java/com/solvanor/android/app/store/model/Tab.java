/*
 * Describes one store tab with fixed catalog data (text, price, free flag, keywords and its
 * PackList) and mutable thumbnail, glyph, purchase status and purchase error. The thumbnail, glyph
 * and status setters store the value and pass a fixed property id to notifyPropertyChanged; the
 * error setter notifies nothing. Tabs order by title using the default-locale Collator.
 */
package com.solvanor.android.app.store.model;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;

import com.solvanor.android.app.BR;

import java.text.Collator;
import java.util.List;

public class Tab extends BaseObservable implements Comparable<Tab>
{
    private final int id;
    private final String title;
    private final String description;
    private final String copyrightInformation;
    private final int itemCount;
    private final PackList packList;
    private final String price;
    private final boolean isFree;
    private final List<String> keywords;
    private Bitmap thumbnailBitmap;
    private Bitmap glyphBitmap;
    private PurchaseStatus purchaseStatus;
    /**
     * Plain int that stays 0 until setPurchaseError is called; it is only ever read on demand.
     */
    private int purchaseError;

    public Tab(final int id, final String title, final String description,
               final String copyrightInformation,
               final int itemCount, final PackList packList, final String price, boolean isFree,
               final List<String> keywords) {
        // Status starts as UNKNOWN; both bitmaps start null and the error starts at 0.
        this.purchaseStatus = PurchaseStatus.UNKNOWN;
        this.id = id;
        this.title = title;
        this.description = description;
        this.copyrightInformation = copyrightInformation;
        this.itemCount = itemCount;
        this.packList = packList;
        this.price = price;
        this.isFree = isFree;
        this.keywords = keywords;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCopyrightInformation() {
        return this.copyrightInformation;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public String getPrice() {
        return this.price;
    }

    public boolean getIsFree() {
        return this.isFree;
    }

    public List<String> getKeywords() {
        return this.keywords;
    }

    /**
     * Appends each keyword followed by one space, so ["cat", "dog"] yields "cat dog " with a
     * trailing space. An empty list yields "", and a null list throws NullPointerException in the
     * loop.
     */
    public String getKeywordsAsString() {
        StringBuilder sStringBuilder = new StringBuilder();
        for (String sKeyword : this.keywords) {
            sStringBuilder.append(sKeyword);
            sStringBuilder.append(" ");
        }
        return sStringBuilder.toString();
    }


    @Bindable
    public PackList getPackList() {
        return this.packList;
    }

    @Bindable
    public Bitmap getThumbnail() {
        return this.thumbnailBitmap;
    }

    public void setThumbnail(final Bitmap thumbnail) {
        this.thumbnailBitmap = thumbnail;
        notifyPropertyChanged(BR.thumbnail);
    }

    @Bindable
    public Bitmap getGlyph() {
        return this.glyphBitmap;
    }

    public void setGlyph(final Bitmap glyph) {
        this.glyphBitmap = glyph;
        notifyPropertyChanged(BR.glyph);
    }

    @Bindable
    public PurchaseStatus getPurchaseStatus() {
        return this.purchaseStatus;
    }

    public void setPurchaseStatus(final PurchaseStatus purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
        notifyPropertyChanged(BR.purchaseStatus);
    }

    public int getPurchaseError() {
            return purchaseError;
    }

    /**
     * Unlike the other setters here, it does not call notifyPropertyChanged, so bindings are not
     * told of the change.
     */
    public void setPurchaseError(final int purchaseError) {
        this.purchaseError = purchaseError;
    }

    @Override
    public int compareTo(Tab another) {
        return Collator.getInstance().compare(this.title, another.getTitle());
    }
}
