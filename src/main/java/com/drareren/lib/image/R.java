package com.drareren.lib.image;

public final class R {}
