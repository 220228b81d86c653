package com.ixravel.solosdk.api.models.objects.cms;

public class CmsPage {
}
