package service;

/**
 * The bidding quote service method that ComponentFactory.resolveBinding binds. The quote screens
 * call DriverService themselves (submitQuote, checkBiddingQuote, cancelQuote ...), so nothing here
 * is called yet.
 */
public class QuoteServiceImpl {
}
