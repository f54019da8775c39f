// Stand-in for the CountdownView library, which no registry here serves: ScratchCard only declares
// a field of this type, so the class is empty.
package cn.iwgang.countdownview;

/**
 * Empty here, unlike the library's CountdownView, which is a View.
 */
public class CountdownView {
}
