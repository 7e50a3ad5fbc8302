// Stands in for zhouwei's CustomPopWindow (com.example.zhouwei.library, not served): only the type of an unused
// field.
package com.example.zhouwei.library;

public class CustomPopWindow {
}
