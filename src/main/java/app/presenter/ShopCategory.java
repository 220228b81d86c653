/*
 * Lists shop categories, each holding two integer values that the constructor stores, in order, as
 * firstImage and secondImage.
 */
package app.presenter;

public enum ShopCategory {
    Restaurant(2131231338, 2131231339),
    CoffeeShop(2131231331, 2131231332),
    Fastfood(2131231334, 2131231335),
    Healthy(2131231336, 2131231337),
    Shawarma(2131231340, 2131231341),
    Burgerizzr(2131231487, 2131231488);

    public final int firstImage;
    public final int secondImage;

    ShopCategory( int image1, int image2 ) {
        this.firstImage = image1;
        this.secondImage = image2;
    }
}
