package base;

/** A presenter that is released when its view goes away. */
public interface BasePresenter {
    void release();
}
