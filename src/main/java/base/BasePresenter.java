package base;

/**
 * Common supertype of the presenter interfaces that extend it.
 */
public interface BasePresenter {
}
