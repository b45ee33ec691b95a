/*
 * Declares an empty type with no fields; an instance of it carries meaning only through its class.
 */
package app.zalletix.model.javabean.productDetail;

public class CloseProductDetailEvent {

}
