package com.solvanor.http;

public interface HttpStatus {
}
