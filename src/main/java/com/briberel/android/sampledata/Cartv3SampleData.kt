package com.briberel.android.sampledata

/**
 * Cart v3 sample data
 */
object Cartv3SampleData {

    /**
     * trimIndent runs when the object is initialised, so this is a plain val, not a const.
     * The stored value already has the shared 12-space indent removed, and the blank first line
     * and whitespace-only last line are dropped, so the text starts with "{" and ends with "}".
     */
    val cartv3Data = """
            {
              "cart_id": "d03c41f4-088a-4a12-9ee7-58cde82f4311",
              "order_number": "10062122",
              "address_id": "57d2630b-af3e-46ec-9cff-b3a0223bc9b0",
              "outlet_id": "85",
              "recycle_cache": false,
              "payment_intent_id": "string",
              "is_external_pgcall_required": true,
              "total_units": 1,
              "total_items": 1,
              "total_savings": {
                "title": {
                  "labels": [
                    {
                      "text": "Saved  ₹200",
                      "decimal_text": null,
                      "replace_currency_symbol": true,
                      "style": {
                        "text_color": "#027A48",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    },
                    {
                      "text": "saved on this order",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#027A48",
                        "text_weight": "NORMAL",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": {
                    "icon_url": "http://wallet-url.com/animatin.json",
                    "position": "PREFIX",
                    "icon_type": "ANIMATED"
                  }
                },
                "background_color": {
                  "type": "STATIC_GRADIENT",
                  "background_colors": {
                    "color_0_hex": "#D3FFD7",
                    "color_1_hex": "#D3FFD7"
                  }
                }
              },
              "delivery_eta_detail": {
                "title": {
                  "labels": [
                    {
                      "text": "Delivery 30th May 2024 at 7-9 am",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#2B2A29",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": {
                    "icon_url": "http://wallet-url.com",
                    "position": "PREFIX"
                  }
                },
                "description": {
                  "labels": [
                    {
                      "text": "Scheduled delivery",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#707070",
                        "text_weight": "NORMAL",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": null
                },
                "background_color": {
                  "type": "DYNAMIC_GRADIENT",
                  "background_colors": {
                    "color_0_hex": "#D3FFD7",
                    "color_1_hex": "#FFFFFF1A"
                  }
                }
              },
               "cart_lines": [
                {
                  "cart_line_alerts": [],
                  "cart_line_id": "456cd2c8-7595-5ccd-b83a-ac0ce31a4669",
                  "quantity": {
                    "quantity_number": 1,
                    "quantity_uom": "kg"
                  },
                  "items": {
                      "primary_image_url": "https://services.grocer.example/media/v1/products/images/02cc53bd-dfbf-4c1b-96db-675fcac29be6/fresh-coconut.webp",
                      "ksin": "22",
                      "product_pack_id": "22-3",
                      "display_name": "Fresh Coconut (Thengai)",
                      "pack_name": "500 g"
                  },
                  "is_out_of_stock": false,
                  "amount": {
                    "labels": [
                      {
                        "text": "₹400",
                        "decimal_text": ".50",
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      },
                      {
                        "text": "₹120",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "STRIKEOFF",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  }
                },
                {
                  "cart_line_alerts": [],
                  "cart_line_id": "456cd2c8-7595-5ccd-b83a-ac0ce31a4669",
                  "quantity": {
                    "quantity_number": 1,
                    "quantity_uom": "kg"
                  },
                  "items": {
                      "primary_image_url": "https://services.grocer.example/media/v1/products/images/02cc53bd-dfbf-4c1b-96db-675fcac29be6/fresh-coconut.webp",
                      "ksin": "22",
                      "product_pack_id": "22-3",
                      "display_name": "Fresh Coconut (Thengai)",
                      "pack_name": "500 g"
                  },
                  "is_out_of_stock": false,
                  "amount": {
                    "labels": [
                      {
                        "text": "₹400",
                        "decimal_text": ".50",
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      },
                      {
                        "text": "₹120",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "STRIKEOFF",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  }
                },
                 {
                  "cart_line_alerts": [],
                  "cart_line_id": "456cd2c8-7595-5ccd-b83a-ac0ce31a4669",
                  "quantity": {
                    "quantity_number": 1,
                    "quantity_uom": "kg"
                  },
                  "items": {
                      "primary_image_url": "https://services.grocer.example/media/v1/products/images/02cc53bd-dfbf-4c1b-96db-675fcac29be6/fresh-coconut.webp",
                      "ksin": "22",
                      "product_pack_id": "22-3",
                      "display_name": "Fresh Coconut (Thengai)",
                      "pack_name": "500 g"
                  },
                  "is_out_of_stock": false,
                  "amount": {
                    "labels": [
                      {
                        "text": "₹400",
                        "decimal_text": ".50",
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      },
                      {
                        "text": "₹120",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "STRIKEOFF",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  }
                },
                 {
                  "cart_line_alerts": [],
                  "cart_line_id": "456cd2c8-7595-5ccd-b83a-ac0ce31a4669",
                  "quantity": {
                    "quantity_number": 1,
                    "quantity_uom": "kg"
                  },
                  "items": {
                      "primary_image_url": "https://services.grocer.example/media/v1/products/images/02cc53bd-dfbf-4c1b-96db-675fcac29be6/fresh-coconut.webp",
                      "ksin": "22",
                      "product_pack_id": "22-3",
                      "display_name": "Fresh Coconut (Thengai)",
                      "pack_name": "500 g"
                  },
                  "is_out_of_stock": false,
                  "amount": {
                    "labels": [
                      {
                        "text": "₹400",
                        "decimal_text": ".50",
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      },
                      {
                        "text": "₹120",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "STRIKEOFF",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  }
                }
              ],
              "delivery_methods": [
                {
                  "delivery_group_id": "string",
                  "delivery_option": "EXPRESS",
                  "title": {
                    "labels": [
                      {
                        "text": "Delivery in 40mins",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": {
                      "icon_url": "http://wallet-url.com",
                      "position": "PREFIX"
                    }
                  },
                  "description": {
                    "labels": [
                      {
                        "text": "Express",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "is_selected": true,
                  "is_enabled": true,
                  "display_slots": false,
                  "date_wise_slots": [
                    {
                      "title": {
                        "labels": [
                          {
                            "text": "Today",
                            "decimal_text": null,
                            "replace_currency_symbol": false,
                            "style": {
                              "text_color": "#707070",
                              "text_weight": "NORMAL",
                              "text_style": "NORMAL",
                              "background_color": null
                            }
                          }
                        ],
                        "icon_details": null
                      },
                      "is_selected": true,
                      "delivery_slots": [
                        {
                          "slot_id": "string",
                          "is_selected": true,
                          "is_enabled": true,
                          "description": "some description"
                        }
                      ]
                    }
                  ]
                },
                {
                  "delivery_group_id": "string",
                  "delivery_option": "SCHEDULED",
                  "title": {
                    "labels": [
                      {
                        "text": "Free delivery",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#07A85F",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      },
                      {
                        "text": "on your preferred time",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": {
                      "icon_url": "http://wallet-url.com",
                      "position": "PREFIX"
                    }
                  },
                  "description": {
                    "labels": [
                      {
                        "text": "Scheduled Delivery",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "is_selected": true,
                  "is_enabled": true,
                  "display_slots": true,
                  "date_wise_slots": [
                      {
                          "title": {
                              "labels": [
                                  {
                                      "text": "Today",
                                      "decimal_text": null,
                                      "replace_currency_symbol": false,
                                      "style": {
                                          "text_color": "#707070",
                                          "text_weight": "NORMAL",
                                          "text_style": "NORMAL",
                                          "background_color": null
                                      }
                                  }
                              ],
                              "icon_details": null
                          },
                          "is_selected": false,
                          "delivery_slots": [
                              {
                                  "slot_id": "string",
                                  "is_selected": true,
                                  "is_enabled": true,
                                  "description": "7 - 9 am"
                              },
                              {
                                  "slot_id": "string",
                                  "is_selected": false,
                                  "is_enabled": false,
                                  "description": "9 - 11 am"
                              }
                          ]
                      },
                    {
                      "title": {
                        "labels": [
                          {
                            "text": "Tomorrow",
                            "decimal_text": null,
                            "replace_currency_symbol": false,
                            "style": {
                              "text_color": "#F15A22",
                              "text_weight": "NORMAL",
                              "text_style": "UNDERLINE",
                              "background_color": null
                            }
                          }
                        ],
                        "icon_details": null
                      },
                      "is_selected": true,
                      "delivery_slots": [
                        {
                          "description": "7 - 9 am",
                         "is_selected": true,
                          "is_enabled": true,
                          "slot_id": "string"
                        },
                        {
                          "description": "9 - 11 am",
                          "is_selected": false,
                          "is_enabled": false,
                          "slot_id": "string"
                        }
                      ]
                    }
                  ]
                }
              ],
              "delivery_instructions": {
                "title": {
                  "labels": [
                    {
                      "text": "Add Delivery Partner Instructions",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#2B2A29",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": {
                    "icon_url": "http://wallet-url.com/icon",
                    "position": "PREFIX"
                  }
                },
                "delivery_instructions_options": [
                  {
                    "code": "DO_NOT_RING_THE_BELL",
                    "label": "Do not Ring the Bell",
                    "icon_url": "https://services.grocer.example/media/v1/static/images/do-not-ring-the-bell.png?channel=and",
                    "is_selected": false
                  },
                  {
                    "code": "LEAVE_WITH_SECURITY",
                    "label": "Leave with Security",
                    "icon_url": "https://services.grocer.example/media/v1/static/images/leave-with-security.png?channel=and",
                    "is_selected": false
                  },
                  {
                    "code": "BEWARE_OF_PETS",
                    "label": "Beware Of Pets",
                    "icon_url": "https://services.grocer.example/media/v1/static/images/beware-of-pets.png?channel=and",
                    "is_selected": false
                  },
                  {
                    "code": "LEAVE_AT_DOOR",
                    "label": "Leave at Door",
                    "icon_url": "https://services.grocer.example/media/v1/static/images/leave-at-door.png?channel=and",
                    "is_selected": false
                  },
                  {
                    "code": "AVOID_CALLING",
                    "label": "Avoid Calling",
                    "icon_url": "https://services.grocer.example/media/v1/static/images/avoid-calling.png?channel=and",
                    "is_selected": false
                  }
                  ]
              },
              "special_notes": null,
              "applied_coupon": {
                "title": {
                  "labels": [
                    {
                      "text": "SAVE80 applied",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#2B2A29",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": {
                    "icon_url": "http://wallet-url.com",
                    "position": "PREFIX"
                  }
                },
                "description": {
                  "labels": [
                    {
                      "text": "₹80 Savings with this coupon",
                      "decimal_text": null,
                      "replace_currency_symbol": true,
                      "style": {
                        "text_color": "#07A85F",
                        "text_weight": "NORMAL",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": null
                }
              },
              "redeemable_payment_options": [
                {
                  "code": "WALLET",
                  "payment_option_id": "eaae2b8a-57db-5c77-8ca9-a6841132b016",
                  "is_selected": true,
                  "is_enabled": true,
                  "payment_attribute": {
                    "psp_transaction_id": "wallet_dfc7ab71-761d-4262-8b13-2cc81bd1e047",
                    "psp_signature": "wallet_8ef187d3-8a3a-4edc-8152-509480b7d915",
                    "psp_id": "WALLET"
                  },
                  "title": {
                    "labels": [
                      {
                        "text": "KPN Wallet",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": {
                      "icon_url": "http://wallet-url.com",
                      "position": "PREFIX"
                    }
                  },
                  "description": {
                    "labels": [
                      {
                        "text": "Using ₹400 from available ₹4,700 balance",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#07A85F",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "amount": {
                    "labels": [
                      {
                        "text": "₹4,700",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  }
                },
                {
                  "code": "KPN-LOYALTY",
                  "payment_option_id": "0c8c4cd2-1370-5892-8e51-8a6c108ae4a5",
                  "is_selected": true,
                  "is_enabled": true,
                  "payment_attribute": {
                    "psp_transaction_id": "loyalty_a754c883-6260-4c27-8083-fff2c7852d4b",
                    "psp_signature": "loyalty_6ad72949-7be0-48a8-9315-f216f7390428",
                    "psp_id": "LOYALTY"
                  },
                  "title": {
                    "labels": [
                      {
                        "text": "Loyalty Points",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": {
                      "icon_url": "http://wallet-url.com",
                      "position": "PREFIX"
                    }
                  },
                  "description": {
                    "labels": [
                      {
                        "text": "Using 30 points from available 40 points",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#07A85F",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "amount": {
                    "labels": [
                      {
                        "text": "40",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  }
                }
              ],
              "terms_and_conditions": [
                {
                  "title": "* Purchase for at least ₹249 to avail the KPN Wallet Balance.",
                  "replace_currency_symbol": true
                },
                {
                  "title": "* Weight of some items can slightly vary.",
                  "replace_currency_symbol": true
                },
                {
                  "title": "* Order once placed, it cannot be cancelled.",
                  "replace_currency_symbol": true
                },
                {
                  "title": "* Check your order and address details before placing the order.",
                  "replace_currency_symbol": true
                }
              ],
              "cart_totals": [
                {
                  "title": {
                    "labels": [
                      {
                        "text": "Items total",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      },
                      {
                        "text": "Saved ₹200",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#07A85F",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": {
                            "type": "STATIC_GRADIENT",
                            "background_colors": {
                              "color_0_hex": "#FFFFFF1A",
                              "color_1_hex": "#FFFFFF1A"
                            }
                          }
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "amount": {
                    "labels": [
                      {
                        "text": "₹4,700",
                        "decimal_text": null,
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#959595",
                          "text_weight": "SEMIBOLD",
                          "text_style": "STRIKEOFF",
                          "background_color": null
                        }
                      },
                      {
                        "text": "₹4,700",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  }
                },
                {
                  "title": {
                    "labels": [
                      {
                        "text": "Handling charges",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": {
                      "icon_url": "http://wallet-url.com",
                      "position": "SUFFIX"
                    }
                  },
                  "amount": {
                    "labels": [
                      {
                        "text": "Free",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#07A85F",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "additional_info": {
                    "additional_info_header_title": {
                      "labels": [
                        {
                          "text": "Handeling Chage",
                          "decimal_text": null,
                          "replace_currency_symbol": false,
                          "style": {
                            "text_color": "#2B2A29",
                            "text_weight": "SEMIBOLD",
                            "text_style": "NORMAL",
                            "background_color": null
                          }
                        }
                      ],
                      "icon_details": null
                    },
                    "additional_info_details": [
                      {
                        "title": {
                          "labels": [
                            {
                              "text": "For proper handling and ensuring high quality quick deliveries.",
                              "decimal_text": null,
                              "replace_currency_symbol": false,
                              "style": {
                                "text_color": "#2B2A29",
                                "text_weight": "SEMIBOLD",
                                "text_style": "NORMAL",
                                "background_color": null
                              }
                            }
                          ],
                          "icon_details": null
                        },
                        "description": null,
                        "amount": null
                      }
                    ]
                  }
                },
                {
                    "title": {
                        "labels": [
                            {
                                "text": "Delivery fees",
                                "decimal_text": null,
                                "replace_currency_symbol": false,
                                "style": {
                                    "text_color": "#707070",
                                    "text_weight": "NORMAL",
                                    "text_style": "NORMAL",
                                    "background_color": null
                                }
                            }
                        ],
                        "icon_details": {
                            "icon_url": "http://wallet-url.com",
                            "position": "SUFFIX"
                        }
                    },
                    "amount": {
                        "labels": [
                            {
                                "text": "₹25",
                                "decimal_text": ".50",
                                "replace_currency_symbol": true,
                                "style": {
                                    "text_color": "#07A85F",
                                    "text_weight": "NORMAL",
                                    "text_style": "NORMAL",
                                    "background_color": null
                                }
                            }
                        ],
                        "icon_details": null
                    },
                    "additional_info": {
                        "additional_info_header_title": {
                            "labels": [
                                {
                                    "text": "Delivery fees",
                                    "decimal_text": null,
                                    "replace_currency_symbol": false,
                                    "style": {
                                        "text_color": "#2B2A29",
                                        "text_weight": "SEMIBOLD",
                                        "text_style": "NORMAL",
                                        "background_color": null
                                    }
                                }
                            ],
                            "icon_details": null
                        },
                        "additional_info_details": [
                            {
                                "title": {
                                    "labels": [
                                        {
                                            "text": "For orders below ₹199",
                                            "decimal_text": null,
                                            "replace_currency_symbol": true,
                                            "style": {
                                                "text_color": "#2B2A29",
                                                "text_weight": "SEMIBOLD",
                                                "text_style": "NORMAL",
                                                "background_color": null
                                            }
                                        }
                                    ],
                                    "icon_details": null
                                },
                                "description": null,
                                "amount": {
                                    "labels": [
                                        {
                                            "text": "₹30",
                                            "decimal_text": null,
                                            "replace_currency_symbol": true,
                                            "style": {
                                                "text_color": "#2B2A29",
                                                "text_weight": "SEMIBOLD",
                                                "text_style": "NORMAL",
                                                "background_color": null
                                            }
                                        }
                                    ],
                                    "icon_details": null,
                                    "background_color": null
                                }
                            },
                            {
                                "title": {
                                    "labels": [
                                        {
                                            "text": "For orders above ₹199",
                                            "decimal_text": null,
                                            "replace_currency_symbol": true,
                                            "style": {
                                                "text_color": "#2B2A29",
                                                "text_weight": "SEMIBOLD",
                                                "text_style": "NORMAL",
                                                "background_color": null
                                            }
                                        }
                                    ],
                                    "icon_details": null
                                },
                                "description": null,
                                "amount": {
                                    "labels": [
                                        {
                                            "text": "Free",
                                            "decimal_text": null,
                                            "replace_currency_symbol": false,
                                            "style": {
                                                "text_color": "#07A85F",
                                                "text_weight": "NORMAL",
                                                "text_style": "NORMAL",
                                                "background_color": null
                                            }
                                        }
                                    ],
                                    "icon_details": null,
                                    "background_color": null
                                }
                            }
                        ]
                    }
                },
                {
                  "title": {
                    "labels": [
                      {
                        "text": "Order total",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "amount": {
                    "labels": [
                      {
                         "text": "₹4,700",
                        "decimal_text": ".50",
                        "replace_currency_symbol": true,
                        "style": {
                          "text_color": "#2B2A29",
                          "text_weight": "SEMIBOLD",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "additional_info": null
                },
                {
                  "title": {
                    "labels": [
                      {
                        "text": "Loyalty points redeemed",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "amount": {
                    "labels": [
                      {
                        "text": "- 100",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#07A85F",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "additional_info": null
                },
                {
                  "title": {
                    "labels": [
                      {
                        "text": "Wallet redeemed",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#707070",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "amount": {
                    "labels": [
                      {
                        "text": "- 100",
                        "decimal_text": null,
                        "replace_currency_symbol": false,
                        "style": {
                          "text_color": "#07A85F",
                          "text_weight": "NORMAL",
                          "text_style": "NORMAL",
                          "background_color": null
                        }
                      }
                    ],
                    "icon_details": null
                  },
                  "additional_info": null
                }
              ],
              "cart_alerts": [],
              "payment_modes": {
                "payment_info": {
                "labels": [
                    {
                    "text": "We recommend you use the online payment mode for contactless delivery.",
                    "decimal_text": null,
                    "replace_currency_symbol": false,
                    "style": {
                        "text_color": "#2B2A29",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                    }
                    }
                ],
                "icon_details": {
                    "icon_url": "http://wallet-url.com",
                    "position": "PREFIX"
                }
                },

                "payment_options": [
                    {
                        "code": "ONLINE",
                        "payment_option_id": "e96fea4b-f689-5c55-a1f1-ee9ad53e3404",
                        "payment_attribute": {
                            "psp_transaction_id": null,
                            "psp_signature": null,
                            "psp_id": "RAZORPAY"
                        },
                        "title": {
                            "labels": [
                                {
                                    "text": "Cash On Delivery",
                                    "decimal_text": null,
                                    "replace_currency_symbol": false,
                                    "style": {
                                        "text_color": "#2B2A29",
                                        "text_weight": "SEMIBOLD",
                                        "text_style": "NORMAL",
                                        "background_color": null
                                    }
                                }
                            ],
                            "icon_details": {
                                "icon_url": "http://wallet-url.com",
                                "position": "PREFIX"
                            }
                        },
                        "description": {
                            "labels": [
                                {
                                    "text": "Pay by Cash or UPI at the time of delivery.",
                                    "decimal_text": null,
                                    "replace_currency_symbol": false,
                                    "style": {
                                        "text_color": "#707070",
                                        "text_weight": "NORMAL",
                                        "text_style": "NORMAL",
                                        "background_color": null
                                    }
                                }
                            ],
                            "icon_details": null
                        },
                        "is_enabled": true,
                        "is_selected": true,
                        "background_color": null
                    },
                    {
                        "code": "PAY-ON-DELIVERY",
                        "payment_option_id": "3b0d89e2-43f0-587f-a02e-6fcb268bb3b7",
                        "payment_attribute": {
                            "psp_transaction_id": "cod_1846017e-3a57-4256-bbac-19f34b7c50d4",
                            "psp_signature": "cod_c95d110a-4f4a-4ceb-b19b-ea885a04e651",
                            "psp_id": "DUNZO"
                        },
                        "title": {
                            "labels": [
                                {
                                    "text": "Pay Online",
                                    "decimal_text": null,
                                    "replace_currency_symbol": false,
                                    "style": {
                                        "text_color": "#2B2A29",
                                        "text_weight": "SEMIBOLD",
                                        "text_style": "NORMAL",
                                        "background_color": null
                                    }
                                }
                            ],
                            "icon_details": {
                                "icon_url": "http://wallet-url.com",
                                "position": "PREFIX"
                            }
                        },
                        "description": {
                            "labels": [
                                {
                                    "text": "Credit card, Debit Card, Net Banking, UPI",
                                    "decimal_text": null,
                                    "replace_currency_symbol": false,
                                    "style": {
                                        "text_color": "#707070",
                                        "text_weight": "NORMAL",
                                        "text_style": "NORMAL",
                                        "background_color": null
                                    }
                                }
                            ],
                            "icon_details": null
                        },
                        "is_enabled": true,
                        "is_selected": true,
                        "background_color": null
                    }
                ]
              },
              "net_amount_payable": {
                "title": {
                  "labels": [
                    {
                      "text": "Amount Payable",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#2B2A29",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": null
                },
                "description": {
                  "labels": [
                    {
                      "text": "You will earn \"25\" Loyalty points.",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#07A85F",
                        "text_weight": "NORMAL",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": {
                    "icon_url": "http://wallet-url.com",
                    "position": "PREFIX"
                  }
                },
                "amount": {
                  "labels": [
                    {
                      "text": "₹4,500",
                      "decimal_text": null,
                      "replace_currency_symbol": true,
                      "style": {
                        "text_color": "#2B2A29",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": null,
                  "background_color": {
                    "type": "DYNAMIC_GRADIENT",
                    "background_colors": {
                      "color_0_hex": "#D3FFD7",
                      "color_1_hex": "#FFFFFF1A"
                    }
                  }
                }
              },
              "pay_cta_amount_info": {
                "text": "₹4,500",
                "decimal_text": null,
                "replace_currency_symbol": true
              },
              "is_checkout_enabled": true,
              "delivery_charges_info": {
                "achieved_percentage": 80,
                "title": {
                  "labels": [
                    {
                      "text": "Shop for ₹25 more to get a FREE DELIVERY.",
                      "decimal_text": null,
                      "replace_currency_symbol": true,
                      "style": {
                        "text_color": "#027A48",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": {
                    "icon_url": "http://wallet-url.com/animatin.json",
                    "position": "PREFIX",
                    "icon_type": "IMAGE"
                  }
                },
                "background_color": {
                  "type": "STATIC_GRADIENT",
                  "background_colors": {
                    "color_0_hex": "#D3FFD7",
                    "color_1_hex": "#D3FFD7"
                  }
                }
              },
              "cart_line_alerts": [],
              "outlet_info": {
                "is_offline": false,
                "title": {
                  "labels": [
                    {
                      "text": "Our Store is Closed",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#F15A22",
                        "text_weight": "SEMIBOLD",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": null
                },
                "description": {
                  "labels": [
                    {
                      "text": "You can place your order tomorrow.",
                      "decimal_text": null,
                      "replace_currency_symbol": false,
                      "style": {
                        "text_color": "#F15A22",
                        "text_weight": "NORMAL",
                        "text_style": "NORMAL",
                        "background_color": null
                      }
                    }
                  ],
                  "icon_details": null
                },
                "icon_details": {
                  "icon_url": "http://wallet-url.com/animatin.json",
                  "position": "PREFIX",
                  "icon_type": "IMAGE"
                },
                "background_color": {
                  "type": "STATIC_GRADIENT",
                  "background_colors": {
                    "color_0_hex": "#FFF7F3",
                    "color_1_hex": "#FFF7F3"
                  }
                }
              }
            }
        """.trimIndent()

}
