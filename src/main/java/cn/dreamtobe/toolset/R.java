package cn.dreamtobe.toolset;

public final class R {
    private R() {}
}
