/*
 * Empty abstract base type; HomePresenter extends it and gains no members from it.
 */
package app.ads.loader;

abstract public class BaseRepository {
}
