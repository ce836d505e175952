// Stand-in for the download manager library's priority enum (recorded on requests only).
package b.b.a;

public enum v {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
