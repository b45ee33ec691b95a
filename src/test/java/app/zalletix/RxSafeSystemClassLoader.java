package app.zalletix;

/**
 * The forked test JVM's system class loader (surefire argLine -Djava.system.class.loader): RxJava 1 asks the system
 * class loader for android.os.Build$VERSION, whose plain (uninstrumented) copy fails to initialise outside
 * Robolectric's sandbox; without it RxJava runs as on plain Java. Everything else is its parent's.
 */
public class RxSafeSystemClassLoader extends ClassLoader {
  public RxSafeSystemClassLoader(ClassLoader parent) {
    super(parent);
  }

  @Override
  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    if (name.equals("android.os.Build$VERSION")) throw new ClassNotFoundException(name);
    return super.loadClass(name, resolve);
  }
}
