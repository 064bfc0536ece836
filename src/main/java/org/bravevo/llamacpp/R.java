package org.bravevo.llamacpp;

public final class R {
    private R() {}
}
