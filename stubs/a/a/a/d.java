// Stand-in for the rating prompt library: told which button of the rate dialog was chosen.
package a.a.a;

public interface d {
    void a(int which);
}
