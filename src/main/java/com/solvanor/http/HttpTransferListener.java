package com.solvanor.http;

public interface HttpTransferListener {
}
