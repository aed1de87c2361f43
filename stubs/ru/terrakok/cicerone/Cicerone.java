// Stand-in for Cicerone 5's ru.terrakok.cicerone.Cicerone (not the real library).
package ru.terrakok.cicerone;

/**
 * Pairs a router with the holder through which a navigator receives its commands.
 */
public class Cicerone<T extends Router> {
  private final T router;

  private Cicerone(T router) {
    this.router = router;
  }

  public NavigatorHolder getNavigatorHolder() {
    return router.getCommandBuffer();
  }

  public T getRouter() {
    return router;
  }

  public static <T extends Router> Cicerone<T> create(T customRouter) {
    return new Cicerone<>(customRouter);
  }
}
